package app.model3;

import app.sync2.DebugLog;

import app.check.Preconditions;

import app.hash.HashUtil;

import app.logging.LogUtils;

public final class Measurement {
    public final String unit;
    public float value;
    public int precision;

    public Measurement(float value, int precision, String unit) {
        this.unit=unit;
        this.value=value;
        this.precision=precision;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        LogUtils.appendString(builder, this.unit, "");
        android.support.v4.media.session.ufoLg_2.MYTYb1x(builder, this.value, "");
        return HashUtil.appendAndClose(builder, this.precision, ')');
    }

    @Override
    public int hashCode() {
        int unitHash = this.unit.hashCode() * 31;
        return (Float.floatToIntBits(this.value) + unitHash) * 31 + this.precision;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Measurement)) {
            return false;
        }
        Measurement other = (Measurement) o;
        if (!Preconditions.equal(this.unit, other.unit)) {
            return false;
        }
        if (Float.compare(this.value, other.value) != 0) {
            return false;
        }
        if (this.precision != other.precision) {
            return false;
        }
        return true;
    }
}
