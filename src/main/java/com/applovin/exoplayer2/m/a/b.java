package com.applovin.exoplayer2.m.a;

import app.sync2.DebugLog;

import com.applovin.exoplayer2.OySf_2;
import com.applovin.exoplayer2.e_2;
import com.applovin.exoplayer2.l.ai;
import com.applovin.exoplayer2.l.y;
import com.applovin.exoplayer2.p;
import com.applovin.exoplayer2.v;

import java.nio.ByteBuffer;

public final class b extends e_2 {
   
   private final com.applovin.exoplayer2.c.g a;
   private final y b;
   private long c;
   private com.applovin.exoplayer2.m.a.a d;
   private long e;

   public b() {
      super(6);
      this.a = new com.applovin.exoplayer2.c.g(1);
      this.b = new y();
   }

   @Override
   public String y() {
      return DebugLog.decodeString("");
   }

   @Override
   public boolean z() {
      return true;
   }

   @Override
   public boolean A() {
      return this.g();
   }

   @Override
   public int a(v format) {
      return OySf_2.ufoLg(DebugLog.decodeString("").equals(format.l) ? 4 : 0);
   }

   @Override
   public void a(long timeUs, boolean isStreamFinal) {
      this.e = Long.MIN_VALUE;
      this.B();
   }

   @Override
   public void a(v[] formats, long offsetUs, long startPositionUs) {
      this.c = startPositionUs;
   }

   @Override
   public void a(long positionUs, long elapsedRealtimeUs) {
      while (!this.g() && this.e < 100000L + positionUs) {
         this.a.a();
         if (this.a(this.t(), this.a, 0) != -4 || this.a.c()) {
            return;
         }
         this.e = this.a.d;
         if (this.d != null && !this.a.b()) {
            this.a.h();
            float[] cameraMotionRotation = this.a(ai.a(this.a.b));
            if (cameraMotionRotation == null) {
               continue;
            }
            ai.a(this.d).a(this.e - this.c, cameraMotionRotation);
         }
      }
   }

   @Override
   public void a(int messageType, Object message) throws p {
      if (messageType == 8) {
         this.d = (com.applovin.exoplayer2.m.a.a) message;
      } else {
         super.a(messageType, message);
      }
   }

   @Override
   public void r() {
      this.B();
   }

   private void B() {
      com.applovin.exoplayer2.m.a.a listener = this.d;
      if (listener != null) {
         listener.a();
      }
   }

   // Reads three floats from a 16-byte sample, skipping its first 4 bytes
   private float[] a(ByteBuffer data) {
      if (data.remaining() != 16) {
         return null;
      }
      this.b.a(data.array(), data.limit());
      this.b.d(data.arrayOffset() + 4);
      float[] output = new float[3];
      for (int i = 0; i < 3; ++i) {
         output[i] = Float.intBitsToFloat(this.b.r());
      }
      return output;
   }
}
