/*
 * Unchecked exception whose message names the missing library, the ABIs searched and the candidate
 * names found, with each array rendered by Arrays.toString.
 */
package app.device.probe;

import app.logging.LogUtils;

import messages.Log2;

import tasks.VideoResetTask;

import java.util.Arrays;

public class LibraryLoadException
        extends RuntimeException {
    public LibraryLoadException(String fileName, String[] abis, String[] possibleLibraries) {
        super(buildMessage(fileName, abis, possibleLibraries));
    }
    /**
     * Static because the message must exist before super(...) can receive it.
     */
    private static String buildMessage(String fileName, String[] abis, String[] possibleLibraries) {
        StringBuilder builder = new StringBuilder();
        VideoResetTask.appendHeader("", builder, fileName, "");
        LogUtils.appendText(builder, Arrays.toString(abis), "");
        return Log2.buildMessage(builder, Arrays.toString(possibleLibraries), "");
    }

}
