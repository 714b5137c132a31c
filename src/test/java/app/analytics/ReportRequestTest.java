package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.launcher.ServiceLauncher;
import app.model1.AnalyticsEvent;

import com.pritevik.healthly.lifestyle.common.room.RoomFiles;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportRequestTest {

    /** The server's address is stored in the ad database (hidden name: Room's builder refuses it), so the upload is
     *  not sent and counts as failed; the queued events stay. The body is encrypted with the remote key, which the
     *  first start does not have: it is empty. */
    @Test
    public void withoutTheServersAddressTheUploadIsNotSent() {
        AnalyticsEvent event = new AnalyticsEvent(1000L, "record_click", "", "");
        event.label = "source:widget";
        ReportRequest request = new ReportRequest(ServiceLauncher.Holder.getInstance().tracker.httpClient,
                Collections.singletonList(event));
        assertEquals("", request.getBody());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, request::getUrl);
        assertTrue(RoomFiles.trace(e).contains("app.analytics.ReportRequest.getUrl"));
        assertFalse(request.execute());
    }
}
