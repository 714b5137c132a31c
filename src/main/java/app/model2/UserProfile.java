/*
 * Holds nine final profile fields with value equality over all of them, and builds
 * underscore-joined keys from the name, city and country. The mutable updatedAt is left out of
 * equals, hashCode and toString, so changing it does not alter how a profile compares or hashes.
 * toString lists every field through the shared append helpers.
 */
package app.model2;

import app.hash.HashUtil;
import app.logging.LogUtils;
import app.sync2.DebugLog;
import app.ui.LogMessageBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfile {
    public final String fullName;
    public final int age;
    public final String city;
    public final String country;
    public final String phone;
    public final int heightCm;
    public final int weightKg;
    public final int birthYear;
    public final int targetGlucose;

    public long updatedAt;

    public UserProfile(String fullName, int age, String city, String country, String phone, int heightCm, int weightKg, int birthYear, int targetGlucose) {
        this.fullName = fullName;
        this.age = age;
        this.city = city;
        this.country = country;
        this.phone = phone;
        this.heightCm = heightCm;
        this.weightKg = weightKg;
        this.birthYear = birthYear;
        this.targetGlucose = targetGlucose;
    }

    /**
     * Uses the given prefix in place of fullName, so the result starts as prefix_city_. Country is
     * then appended through LogUtils.appendText with an empty suffix.
     */
    public final String keyWithPrefix(String prefix) {
        StringBuilder sb = new StringBuilder().append(prefix).append('_').append(this.city).append('_');
        LogUtils.appendText(sb, this.country, "");
        return sb.toString();
    }

    public final String buildKey() {
        // Joins the parts with '_' characters: for fullName n, city c and country k the key is
        // n_c_k, and a null part prints as null.
        return this.fullName + '_' + this.city + '_' + this.country;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 before adding age and before combining city. heightCm is then added to
        // the phone step's result with no multiply, and each later int follows a multiply by 31.
        // fullName.hashCode is called directly, so fullName must be non-null.
        int result = fullName.hashCode();
        result = 31 * result + age;
        result = HashUtil.combine(city, 31 * result, 31);
        result = HashUtil.combine(country, result, 31);
        result = HashUtil.combine(phone, result, 31);
        result = result + heightCm;
        result = 31 * result + weightKg;
        result = 31 * result + birthYear;
        result = 31 * result + targetGlucose;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String prefix = DebugLog.decodeString("");
        sb.append(prefix);
        LogUtils.appendText(sb, fullName, "");
        LogMessageBuilder.appendNumberAndText(sb, age, "");
        LogUtils.appendText(sb, city, "");
        LogUtils.appendText(sb, country, "");
        LogUtils.appendText(sb, phone, "");
        LogMessageBuilder.appendNumberAndText(sb, heightCm, "");
        LogMessageBuilder.appendNumberAndText(sb, weightKg, "");
        LogMessageBuilder.appendNumberAndText(sb, birthYear, "");
        return HashUtil.appendEnd(sb, targetGlucose, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfile)) {
            return false;
        }
        UserProfile other = (UserProfile) obj;
        // Strings go through Intrinsics.areEqual and ints through !=, in declaration order,
        // returning false at the first difference.
        if (!Intrinsics.areEqual(fullName, other.fullName)) {
            return false;
        }
        if (age != other.age) {
            return false;
        }
        if (!Intrinsics.areEqual(city, other.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(country, other.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(phone, other.phone)) {
            return false;
        }
        if (heightCm != other.heightCm) {
            return false;
        }
        if (weightKg != other.weightKg) {
            return false;
        }
        if (birthYear != other.birthYear) {
            return false;
        }
        if (targetGlucose != other.targetGlucose) {
            return false;
        }
        return true;
    }
}
