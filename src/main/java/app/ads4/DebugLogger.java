/*
 * Command callback that writes one fixed error message through AdLog whether onMessage or onClose
 * is called; the incoming message text is never included in the log.
 */
package app.ads4;

public final class DebugLogger extends CommandStub {
    @Override
    public final void onMessage(String str) {
        AdLog.logError(StringTable.StringLookup.decodeString("tdvU3YTIpKNVyuaL3dma2dOByZPN3NLS2N6ZnJzJ54vey6Pe1dDWk9DZi97MzFR6pNDa182GftrOytTYgbTP3YS6eH5V1dvM3Iaj0N3W0eXG5ovezMxUn5bV2N7chnja28jU2IHD18vdh6eYp9fczs3ZUd/bgcrYgdzZ3djIoJ+axZ+Lytuli7PQ19rN2Iu60MitU6jG5eHRyZbejMrbk8bc39LJ2VSgntTm1NbNUdregdfo1ZPa0ITLlaeajw=="));
    }

    @Override
    public final void onClose() {
        AdLog.logError(StringTable.StringLookup.decodeString("tdvU3YTIpKNVyuaL3dma2dOByZPN3NLS2N6ZnJzJ54vey6Pe1dDWk9DZi97MzFR6pNDa182GftrOytTYgbTP3YS6eH5V1dvM3Iaj0N3W0eXG5ovezMxUn5bV2N7chnja28jU2IHD18vdh6eYp9fczs3ZUd/bgcrYgdzZ3djIoJ+axZ+Lytuli7PQ19rN2Iu60MitU6jG5eHRyZbejMrbk8bc39LJ2VSgntTm1NbNUdregdfo1ZPa0ITLlaeajw=="));
    }
}
