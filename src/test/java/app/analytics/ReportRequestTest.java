package app.analytics;

import static org.junit.Assert.assertEquals;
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

    /** The server's address is stored in the ad database (hidden name: Room's builder refuses it): the upload stops
     *  there, before anything is sent. The body is encrypted with the remote key, which the first start does not have:
     *  it is empty. */
    @Test
    public void theUploadStopsAtTheServersAddressInTheAdDatabase() {
        AnalyticsEvent event = new AnalyticsEvent(1000L, "record_click", "", "");
        event.label = "source:widget";
        ReportRequest request = new ReportRequest(ServiceLauncher.Holder.getInstance().tracker.httpClient,
                Collections.singletonList(event));
        assertEquals("", request.getBody());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, request::execute);
        assertTrue(RoomFiles.trace(e).contains("app.analytics.ReportRequest.getUrl"));
        assertTrue(RoomFiles.trace(e).contains("api.ApiRequest.execute"));
    }
}
