/*
 * Forward-pass float kernels over flat row-major tensor data: token embedding lookup, valid 1-D
 * convolution, stride-1 max pooling, axis reordering, dense layers, ReLU, row softmax and feature
 * concatenation. The allocating kernels build a fresh Tensor from the input shapes and fill its
 * data array with explicit index arithmetic. flatten, addInPlace, reluInPlace and softmaxInPlace
 * instead mutate the tensor passed in. matMulAddBias reuses matMul and then adds the bias row. A
 * failed allocating kernel yields null, so a caller chaining kernels should check each result
 * before passing it on.
 */
package app.nn.ops;

import app.crash.CrashReporter;
import app.sync2.DebugLog;
import kotlin.jvm.internal.Intrinsics;
import app.nn.ops.Tokenizer;

/**
 * Inference-only math kernels over {@link Tensor#data} arrays.
 *
 * <p>Conventions:</p>
 * <ul>
 *   <li>{@code [B,N]} matrices are row-major: index = row*cols+col</li>
 *   <li>{@code [B,N,D]} sequence-of-vectors tensors flatten as row
 *       (b*N + n) selecting a contiguous D-vector</li>
 *   <li>Every entry does nothing while {@link CrashReporter} flags this
 *       class, and reports any throwable instead of propagating it</li>
 * </ul>
 */
public final class TensorOps {

    private TensorOps() {}

    /**
     * An id equal to this value selects row 0 of the embedding weight in embedTokens, the same as
     * any other id would.
     */
    public static final int PAD_TOKEN = 0;

    static {
        new TensorOps();
    }

    /** [B] strings -> [B, 128, D], copying the row of embedWeight picked by each token id. */
    public static Tensor embedTokens(String[] tokens, Tensor embedWeight) {
        if (CrashReporter.isCrashing(TensorOps.class)) return null;
        try {
            DebugLog.decodeString("");
            Intrinsics.checkNotNull(embedWeight, DebugLog.decodeString(""));
            int b = tokens.length;
            // The sequence length is fixed at 128, so Tokenizer.encode must return at least 128
            // ids per string; a shorter array throws here and the call returns null, and ids past
            // the 128th are ignored.
            int n = 128;
            // embedWeight is read as [vocab, D], one contiguous D-row per token id; an id outside
            // the vocabulary makes arraycopy throw.
            int d = embedWeight.shape[1];
            Tensor out = new Tensor(new int[]{b, n, d});
            float[] dst = out.data;
            float[] src = embedWeight.data;
            for (int i = 0; i < b; i++) {
                int[] ids = Tokenizer.encode(tokens[i]);
                for (int j = 0; j < n; j++) {
                    int row = ids[j];
                    // Example with d = 4: id 3 copies src[12..15] into the D-slot starting at
                    // (i*128 + j)*4.
                    int srcBase = row * d;
                    int dstBase = i * n * d + j * d;
                    System.arraycopy(src, srcBase, dst, dstBase, d);
                }
            }
            return out;
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
            return null;
        }
    }

    /** x: [B, N, C_in] -> [B, L, C_out] with valid padding. */
    public static Tensor convolveValid(Tensor x, Tensor w) {
        if (CrashReporter.isCrashing(TensorOps.class)) return null;
        try {
            Intrinsics.checkNotNull(x, DebugLog.decodeString(""));
            Intrinsics.checkNotNull(w, DebugLog.decodeString(""));
            int b = x.shape[0], n = x.shape[1], cIn = x.shape[2];
            // w is read as [K, C_in, C_out]; its middle dimension is never read, so it must match
            // x's C_in for the indexing to line up.
            int k = w.shape[0], cOut = w.shape[2];
            // Only windows fully inside the sequence are produced, e.g. n = 10 and k = 3 give L =
            // 8 output steps.
            int L = n - k + 1;
            Tensor out = new Tensor(new int[]{b, L, cOut});
            float[] xd = x.data, wd = w.data, od = out.data;
            for (int ib = 0; ib < b; ib++) {
                for (int co = 0; co < cOut; co++) {
                    for (int o = 0; o < L; o++) {
                        float acc = 0f;
                        for (int kk = 0; kk < k; kk++) {
                            // xIdx points at time step o+kk of batch ib; wIdx points at tap kk and
                            // output channel co, and each ci step moves it by cOut to the next
                            // input channel.
                            int xIdx = ib * n * cIn + (o + kk) * cIn;
                            int wIdx = kk * cIn * cOut + co;
                            for (int ci = 0; ci < cIn; ci++) {
                                acc += xd[xIdx + ci] * wd[wIdx + ci * cOut];
                            }
                        }
                        od[ib * L * cOut + o * cOut + co] = acc;
                    }
                }
            }
            return out;
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
            return null;
        }
    }

    /** x: [B, N, C] -> [B, L, C] where L = N - pool + 1 (stride 1). */
    public static Tensor maxPool(Tensor x, int pool) {
        if (CrashReporter.isCrashing(TensorOps.class)) return null;
        try {
            Intrinsics.checkNotNull(x, DebugLog.decodeString(""));
            int b = x.shape[0], n = x.shape[1], c = x.shape[2];
            // Windows overlap because the stride is 1, e.g. n = 6 and pool = 2 give L = 5.
            int L = n - pool + 1;
            Tensor out = new Tensor(new int[]{b, L, c});
            float[] xd = x.data, od = out.data;
            for (int ib = 0; ib < b; ib++) {
                for (int o = 0; o < L; o++) {
                    for (int ch = 0; ch < c; ch++) {
                        int dst = ib * L * c + o * c + ch;
                        // base addresses channel ch at time step o, and p*c moves p steps forward;
                        // with c = 3, step o+1 of the same channel sits at base + 3.
                        int base = ib * n * c + o * c + ch;
                        // Starting at negative infinity lets the first finite input in the window
                        // replace it.
                        od[dst] = Float.NEGATIVE_INFINITY;
                        for (int p = 0; p < pool; p++) {
                            od[dst] = Math.max(od[dst], xd[p * c + base]);
                        }
                    }
                }
            }
            return out;
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
            return null;
        }
    }

    /** [R,C] -> [C,R] */
    public static Tensor transpose(Tensor x) {
        if (CrashReporter.isCrashing(TensorOps.class)) return null;
        try {
            DebugLog.decodeString("");
            int rows = x.shape[0], cols = x.shape[1];
            Tensor out = new Tensor(new int[]{cols, rows});
            float[] s = x.data, dst = out.data;
            // Element (i, j) moves to (j, i): with rows = 2 and cols = 3, s[1*3+2] = s[5] lands at
            // dst[2*2+1] = dst[5].
            for (int i = 0; i < rows; i++)
                for (int j = 0; j < cols; j++)
                    dst[j * rows + i] = s[i * cols + j];
            return out;
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
            return null;
        }
    }

    /** [B,N,D] -> [D,N,B] */
    public static Tensor permute(Tensor x) {
        if (CrashReporter.isCrashing(TensorOps.class)) return null;
        try {
            DebugLog.decodeString("");
            int b = x.shape[0], n = x.shape[1], d = x.shape[2];
            Tensor out = new Tensor(new int[]{d, n, b});
            float[] s = x.data, dst = out.data;
            // All three axes are reversed, so element (i, j, k) goes to (k, j, i) and the middle N
            // axis keeps its position.
            for (int i = 0; i < b; i++)
                for (int j = 0; j < n; j++)
                    for (int k = 0; k < d; k++)
                        dst[k * n * b + j * b + i] = s[i * n * d + j * d + k];
            return out;
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
            return null;
        }
    }

    /** [B,N,C,...] -> [B,N*C*...]  (in place rebinds shape) */
    public static void flatten(Tensor x) {
        if (CrashReporter.isCrashing(TensorOps.class)) return;
        try {
            Intrinsics.checkNotNull(x, DebugLog.decodeString(""));
            // A rank-0 or rank-1 tensor is left as it is.
            if (x.shape.length <= 1) return;
            int prod = 1;
            // prod is the product of every trailing dimension, e.g. shape [2,5,4] becomes [2,20].
            for (int i = 1; i < x.shape.length; i++) prod *= x.shape[i];
            int[] newShape = new int[]{x.shape[0], prod};
            DebugLog.decodeString("");
            x.shape = newShape;
            float[] old = x.data;
            int total = Tensor.Sizes.count(newShape);
            float[] nd = new float[total];
            // x.size still holds the old element count here, so the copy never reads past the old
            // data; if total is larger, the extra entries stay zero.
            System.arraycopy(old, 0, nd, 0, Math.min(x.size, total));
            x.data = nd;
            x.size = total;
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
        }
    }

    /** [B,F] matrix-multiply [F,H] -> [B,H]; F is taken from b. */
    public static Tensor matMul(Tensor a, Tensor b) {
        if (CrashReporter.isCrashing(TensorOps.class)) return null;
        try {
            Intrinsics.checkNotNull(a, DebugLog.decodeString(""));
            Intrinsics.checkNotNull(b, DebugLog.decodeString(""));
            int batch = a.shape[0];
            // The inner length f comes from b's rows rather than a's columns, so a is read with a
            // stride of f per row.
            int f = b.shape[0], h = b.shape[1];
            Tensor out = new Tensor(new int[]{batch, h});
            float[] ad = a.data, bd = b.data, od = out.data;
            for (int i = 0; i < batch; i++) {
                for (int j = 0; j < h; j++) {
                    int oIdx = i * h + j;
                    // Each output cell is zeroed before accumulating the f products into it
                    // directly.
                    od[oIdx] = 0f;
                    int aBase = i * f;
                    for (int k = 0; k < f; k++) {
                        od[oIdx] += ad[aBase + k] * bd[k * h + j];
                    }
                }
            }
            return out;
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
            return null;
        }
    }

    /** x: [B,F]; w: [F,H]; b: [H] -> [B,H] */
    public static Tensor matMulAddBias(Tensor input, Tensor w, Tensor bias) {
        if (CrashReporter.isCrashing(TensorOps.class)) return null;
        try {
            Intrinsics.checkNotNull(input, DebugLog.decodeString(""));
            Intrinsics.checkNotNull(w, DebugLog.decodeString(""));
            Intrinsics.checkNotNull(bias, DebugLog.decodeString(""));
            // h is taken from the bias, so it must equal w's column count, because matMul lays out
            // output rows with a stride of w's column count.
            int batch = input.shape[0], h = bias.shape[0];
            float[] bd = bias.data;
            // If matMul fails and returns null, reading out.data throws, and the catch below
            // reports it and returns null.
            Tensor out = matMul(input, w);
            float[] od = out.data;
            for (int i = 0; i < batch; i++) {
                for (int j = 0; j < h; j++) {
                    od[i * h + j] += bd[j];
                }
            }
            return out;
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
            return null;
        }
    }

    /**
     * Adds the first c entries of b to every C-vector of a rank-3 x in place, such as a
     * per-channel bias after convolveValid.
     */
    public static void addInPlace(Tensor x, Tensor b) {
        if (CrashReporter.isCrashing(TensorOps.class)) return;
        try {
            Intrinsics.checkNotNull(x, DebugLog.decodeString(""));
            Intrinsics.checkNotNull(b, DebugLog.decodeString(""));
            int a, bb, c;
            // broadcast adds b (last-dim = c)
            a = x.shape[0];
            bb = x.shape[1];
            c = x.shape[2];
            float[] xd = x.data, bd = b.data;
            for (int i = 0; i < a; i++)
                for (int j = 0; j < bb; j++)
                    for (int k = 0; k < c; k++)
                        xd[i * bb * c + j * c + k] += bd[k];
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
        }
    }

    public static void reluInPlace(Tensor x) {
        if (CrashReporter.isCrashing(TensorOps.class)) return;
        try {
            Intrinsics.checkNotNull(x, DebugLog.decodeString(""));
            float[] d = x.data;
            // The clamp runs over the whole data array, not the shape, so any rank works; NaN
            // entries stay NaN because the comparison is false for them.
            for (int i = 0, l = d.length; i < l; i++) if (d[i] < 0f) d[i] = 0f;
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
        }
    }

    /** Row-wise softmax of a [B,N] tensor. */
    public static void softmaxInPlace(Tensor x) {
        if (CrashReporter.isCrashing(TensorOps.class)) return;
        try {
            Intrinsics.checkNotNull(x, DebugLog.decodeString(""));
            // Only the first b*n entries of data are touched.
            int b = x.shape[0], n = x.shape[1];
            float[] d = x.data;
            for (int i = 0; i < b; i++) {
                int base = i * n;
                float m = Float.MIN_VALUE;
                for (int j = base, end = base + n; j < end; j++) if (d[j] > m) m = d[j];
                float s = 0f;
                // m is at least every entry of the row, so each exponent is at most 0 and exp
                // cannot overflow; the shift cancels in the division below.
                for (int j = base, end = base + n; j < end; j++) { float e = (float) Math.exp(d[j] - m); d[j] = e; s += e; }
                // Example: row [1, 2] becomes exps [e^-1, 1] and then about [0.269, 0.731].
                for (int j = base, end = base + n; j < end; j++) d[j] /= s;
            }
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
        }
    }

    /** [B,N_i] parts -> [B, sum of N_i], joined along the second axis. */
    public static Tensor concat(Tensor[] parts) {
        if (CrashReporter.isCrashing(TensorOps.class)) return null;
        try {
            DebugLog.decodeString("");
            // The batch size comes from the first part, so an empty array throws and returns null,
            // and every part needs at least b rows.
            int b = parts[0].shape[0];
            int total = 0;
            for (int i = 0; i < parts.length; i++) total += parts[i].shape[1];
            Tensor out = new Tensor(new int[]{b, total});
            float[] od = out.data;
            for (int i = 0; i < b; i++) {
                int off = i * total;
                for (int p = 0; p < parts.length; p++) {
                    Tensor p0 = parts[p];
                    float[] pd = p0.data;
                    int pl = p0.shape[1];
                    // Row i of each part is copied side by side: with widths 3 and 5, total is 8,
                    // and row 1 of the second part fills od[11..15].
                    System.arraycopy(pd, i * pl, od, off, pl);
                    off += pl;
                }
            }
            return out;
        } catch (Throwable t) {
            CrashReporter.report(t, TensorOps.class);
            return null;
        }
    }
}
