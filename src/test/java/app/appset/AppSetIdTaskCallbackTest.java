package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;
import app.signin.api.StatusException;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app-set id answer arrives over a binder call: success codes complete the task with the id, others fail it. */
@RunWith(RobolectricTestRunner.class)
public class AppSetIdTaskCallbackTest {

    private static TaskCompletionSource<AppSetIdInfo> answer(int statusCode) throws Exception {
        TaskCompletionSource<AppSetIdInfo> task = new TaskCompletionSource<>();
        AppSetIdTaskCallback callback = new AppSetIdTaskCallback(task);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(callback.getInterfaceDescriptor());
        data.writeInt(1);
        new Status(statusCode).writeToParcel(data, 0);
        data.writeInt(1);
        new zzc("set-id", 2).writeToParcel(data, 0);
        data.setDataPosition(0);
        assertTrue(callback.transact(1, data, Parcel.obtain(), 0));
        return task;
    }

    @Test
    public void theAnswerCompletesTheTask() throws Exception {
        AppSetIdInfo info = answer(0).getTask().getResult();
        assertEquals("set-id", info.getId());
        assertEquals(2, info.getScope());

        Exception failure = answer(8).getTask().getException();
        assertTrue(String.valueOf(failure), failure instanceof StatusException);
        assertEquals(8, ((StatusException) failure).status.getStatusCode());
    }
}
