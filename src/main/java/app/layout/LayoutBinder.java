package app.layout;

import app.sync2.DebugLog;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pritevik.healthly.lifestyle.R;
import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;

import app.ads4.Preconditions;
import app.ads4.RequestParams;
import app.ads4.RequestSpec;
import app.ads4.SignalBuffer;
import app.ads4.SignalGenerator;

public final class LayoutBinder implements zzg {
    public final Object rootGroup;
    public Object sessionInput;
    public Object sessionOutput;

    public LayoutBinder(ViewGroup rootGroup, Object sessionInput, ViewGroup sessionOutput) {
        this.rootGroup = rootGroup;
        this.sessionInput = sessionInput;
        this.sessionOutput = sessionOutput;
    }

    public static LayoutBinder inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.ai, null, false);
        int currentId = R.id.j0;
        FrameLayout frameCallback = (FrameLayout) DebugProbesKt.findViewById(R.id.j0, rootView);
        if (frameCallback != null) {
            currentId = R.id.j1;
            FrameLayout frameCollector = (FrameLayout) DebugProbesKt.findViewById(R.id.j1, rootView);
            if (frameCollector != null) {
                return new LayoutBinder((RelativeLayout) rootView, frameCallback, frameCollector);
            }
        }

        String missingId = rootView.getResources().getResourceName(currentId);
        throw new NullPointerException(DebugLog.decodeString("").concat(missingId));
    }

    @Override
    public final zzh zzc() {
        Preconditions.requireType(RequestParams.class, (RequestParams) sessionInput);
        Preconditions.requireType(zzae.class, (zzae) sessionOutput);
        return new SignalGenerator(
                (RequestSpec) rootGroup,
                (zzae) sessionOutput,
                new SignalBuffer(),
                (RequestParams) sessionInput
        );
    }

    @Override
    public final zzg zza(RequestParams requestConfig) {
        sessionInput = requestConfig;
        return this;
    }

    @Override
    public final zzg zzb(zzae signalRegistry) {
        sessionOutput = signalRegistry;
        return this;
    }

    public LayoutBinder(RequestSpec baseRequest) {
        rootGroup = baseRequest;
    }
}
