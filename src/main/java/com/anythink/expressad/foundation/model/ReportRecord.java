/*
 * Holds one report entry as a mutable set of fields and turns it into text. Each constructor fills
 * a different subset of fields, and the rest stay at their Java defaults. URL-like inputs are
 * URL-encoded on the way in, with encoding errors printed and the field left unset. A group of
 * static formatters reads the fields directly and joins labelled values into one line, or one line
 * per record for lists. Callers set any extra fields through the public setters before calling
 * toQueryString or toString, because those methods read the fields only when they run.
 */
package com.anythink.expressad.foundation.model;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.expressad.foundation.common.AdConstants;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.foundation.util.ThreadUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Final class with no subclasses. Any field not passed to the chosen constructor stays null, or 0
 * for numbers, until a setter changes it. The formatters print such fields as-is, so a null String
 * shows up as the text "null" wherever no special check is made.
 */
public final class ReportRecord {
    /**
     * Public int codes for callers. Nothing in this class compares a field against them. Several
     * share a value (TYPE_2, MODE_2, STATE_2 and LEVEL_2 are all 2), so a stored int does not by
     * itself tell which group it came from.
     */
    public static final int TYPE_22 = 22;
    public static final int TYPE_21 = 21;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int TYPE_14 = 14;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_20 = 20;
    /**
     * Used only as the log tag when joinItemTexts catches a Throwable.
     */
    private static final String TAG = DebugLog.decodeString("");
    /**
     * Public String constants, each decoded once when the class loads. Nothing in this class reads
     * them.
     */
    public static final String KEY_A = DebugLog.decodeString("");
    public static final String KEY_B = DebugLog.decodeString("");
    public static final String KEY_C = DebugLog.decodeString("");
    public static final String KEY_D = DebugLog.decodeString("");
    public static final String KEY_E = DebugLog.decodeString("");
    public static final String KEY_F = DebugLog.decodeString("");
    public static final String KEY_G = DebugLog.decodeString("");
    public static final String KEY_H = DebugLog.decodeString("");
    public static final String KEY_I = DebugLog.decodeString("");
    public static final String KEY_J = DebugLog.decodeString("");
    public static final String KEY_K = DebugLog.decodeString("");
    public static final String KEY_L = DebugLog.decodeString("");
    public static final String KEY_M = DebugLog.decodeString("");
    public static final String KEY_N = DebugLog.decodeString("");
    public static final String KEY_O = DebugLog.decodeString("");
    public static final String KEY_P = DebugLog.decodeString("");
    public static final String KEY_Q = DebugLog.decodeString("");
    public static final String KEY_R = DebugLog.decodeString("");
    public static final String KEY_S = DebugLog.decodeString("");
    public static final String KEY_T = DebugLog.decodeString("");
    public static final String KEY_U = DebugLog.decodeString("");
    public static final String KEY_V = DebugLog.decodeString("");
    public static final String KEY_UPPER_F = DebugLog.decodeString("");
    public static final String KEY_UPPER_G = DebugLog.decodeString("");
    public static final String KEY_UPPER_V = DebugLog.decodeString("");
    public static final String KEY_UPPER_W = DebugLog.decodeString("");
    public static final String KEY_UPPER_X = DebugLog.decodeString("");
    public static final String KEY_UPPER_Y = DebugLog.decodeString("");
    public static final String KEY_UPPER_Z = DebugLog.decodeString("");
    public static final String KEY_AA = DebugLog.decodeString("");
    public static final String KEY_AB = DebugLog.decodeString("");
    public static final String KEY_AC = DebugLog.decodeString("");
    public static final String KEY_AD = DebugLog.decodeString("");
    public static final String KEY_AE = DebugLog.decodeString("");
    public static final String KEY_AF = DebugLog.decodeString("");
    public static final String KEY_AG = DebugLog.decodeString("");
    public static final String KEY_AH = DebugLog.decodeString("");
    public static final String KEY_AI = DebugLog.decodeString("");
    public static final String KEY_AJ = DebugLog.decodeString("");
    public static final String KEY_AK = DebugLog.decodeString("");
    public static final String KEY_AL = DebugLog.decodeString("");
    public static final String KEY_AM = DebugLog.decodeString("");
    public static final String KEY_AN = DebugLog.decodeString("");
    public static final String KEY_AO = DebugLog.decodeString("");
    public static final String KEY_AP = DebugLog.decodeString("");
    public static final String KEY_AQ = DebugLog.decodeString("");
    public static final String KEY_AR = DebugLog.decodeString("");
    public static final String KEY_AS = DebugLog.decodeString("");
    public static final String KEY_AT = DebugLog.decodeString("");
    public static final String KEY_AU = DebugLog.decodeString("");
    public static final String KEY_AV = DebugLog.decodeString("");
    public static final String KEY_AW = DebugLog.decodeString("");
    public static final String KEY_AX = DebugLog.decodeString("");
    public static final String KEY_AY = DebugLog.decodeString("");
    public static final String KEY_AZ = DebugLog.decodeString("");
    public static final String KEY_AA_UPPER = DebugLog.decodeString("");
    public static final String KEY_AB_UPPER = DebugLog.decodeString("");
    public static final String KEY_AC_UPPER = DebugLog.decodeString("");
    public static final String KEY_AD_UPPER = DebugLog.decodeString("");
    public static final String KEY_AE_UPPER = DebugLog.decodeString("");
    public static final String KEY_AF_UPPER = DebugLog.decodeString("");
    public static final String KEY_AG_UPPER = DebugLog.decodeString("");
    public static final String KEY_AH_UPPER = DebugLog.decodeString("");
    public static final String KEY_AI_UPPER = DebugLog.decodeString("");
    public static final String KEY_AJ_UPPER = DebugLog.decodeString("");
    public static final String KEY_AK_UPPER = DebugLog.decodeString("");
    public static final String KEY_AL_UPPER = DebugLog.decodeString("");
    public static final String KEY_AM_UPPER = DebugLog.decodeString("");
    public static final String KEY_AN_UPPER = DebugLog.decodeString("");
    public static final String KEY_AO_UPPER = DebugLog.decodeString("");
    public static final String KEY_AP_UPPER = DebugLog.decodeString("");
    /**
     * Plain static ints (1 and 0) that any caller can reassign. The constructors that take a flag
     * store the given int without checking it against these.
     */
    public static int flagOn = 1;
    public static int flagOff = 0;
    /**
     * Written only by setTag. buildDetailedSummary and buildStatusSummary print it whenever it is
     * non-null, so an empty tag still produces its labelled section.
     */
    private String tag;
    private String label;
    /**
     * Set only by setEncodedValue. That method uses the one-argument URLEncoder.encode, which
     * encodes with the platform default charset, not the decoded charset name used elsewhere.
     */
    private String encodedValue;
    private String traceId;
    private int sourceType;
    /**
     * Holds the result of URLEncoder.encode from setEncodedPath. toQueryString passes this value
     * through SystemUtils.urlEncode again, so the output carries it in that further-processed
     * form.
     */
    private String encodedPath;
    /**
     * Raw path text. No encoding happens when it is stored; toQueryString runs it through
     * SystemUtils.urlEncode when building the query text.
     */
    private String path;
    private String version;
    private String encodedName;
    private String encodedExtra;
    /**
     * Starts at 0, the same value flagOn/flagOff give for off. It changes only through the phase
     * or flag constructors or setFlag.
     */
    private int flag = 0;
    /**
     * Starts at 0. Printed by the short, detailed, status and key summaries, so records that never
     * call setReasonCode report 0.
     */
    private int reasonCode = 0;
    private String key;
    private int connectionType;
    private String connectionTypeName;
    private int adType;
    private String requestId;
    private String secondaryRequestId;
    private String encodedUrl;
    private int status;
    private String statusCode;
    /**
     * Kept as a long, but most constructors and setTime take an int that is widened. Only the
     * Campaign constructor passes a full long.
     */
    private long time;
    /**
     * Filled only by the single-String constructor or setRawLine. joinItemTexts prints it
     * verbatim, one per line.
     */
    private String rawLine;
    private int primaryCode;
    private int secondaryCode;
    private String description;
    private int phase;
    /**
     * URL-encoded form of the detailText constructor argument, or of setEncodedDetail input.
     * Summaries print it apart from the plain detail field.
     */
    private String encodedDetail;
    private String campaignId;
    private String unitId;
    private String detail;
    private int extraType;
    private int subType;
    private String templateName;
    private String templateId;
    private String templateUrl;

    /**
     * Stores the given codes and texts as they are, except url. A null or empty url leaves
     * encodedUrl null. A charset name the runtime rejects prints the exception, leaves encodedUrl
     * null and still finishes building the object. The int time is widened into the long field.
     */
    private ReportRecord(String key, int connectionType, int primaryCode, int secondaryCode, int adType, String url, String description, int status, String statusCode, int time, String connectionTypeName) {
        this.key = key;
        this.connectionType = connectionType;
        this.connectionTypeName = connectionTypeName;
        this.primaryCode = primaryCode;
        this.secondaryCode = secondaryCode;
        this.adType = adType;
        try {
            if (!TextUtils.isEmpty(url)) {
                // The charset name passed here comes from a decoded string. URLEncoder throws
                // UnsupportedEncodingException when the runtime does not know that name, and the
                // catch below handles it.
                this.encodedUrl = URLEncoder.encode(url, DebugLog.decodeString(""));
            }
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        this.description = description;
        this.status = status;
        this.statusCode = statusCode;
        this.time = time;
    }

    private int getSubType() {
        return this.subType;
    }

    private String getTag() {
        return this.tag;
    }

    private String getLabel() {
        return this.label;
    }

    private String getEncodedValue() {
        return this.encodedValue;
    }

    private void setSubType(int subType) {
        this.subType = subType;
    }

    private String getEncodedName() {
        return this.encodedName;
    }

    private String getEncodedDetail() {
        return this.encodedDetail;
    }

    private String getDetail() {
        return this.detail;
    }

    private String getTraceId() {
        return this.traceId;
    }

    private int getFlag() {
        return this.flag;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    /**
     * Null or empty input keeps whatever encodedValue held before, rather than clearing it. The
     * single-argument encode throws no checked exception, which is why this setter has no try
     * block.
     */
    private void setEncodedValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            this.encodedValue = URLEncoder.encode(value);
        }
    }

    /**
     * Catches every Exception, not just the encoding one, so any failure inside encode leaves
     * encodedExtra unchanged and only prints a stack trace.
     */
    private void setEncodedExtra(String extra) {
        try {
            if (!TextUtils.isEmpty(extra)) {
                this.encodedExtra = URLEncoder.encode(extra, DebugLog.decodeString(""));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same pattern as setEncodedExtra: empty input is ignored and any exception leaves the
     * previous encodedName in place.
     */
    private void setEncodedName(String name) {
        try {
            if (!TextUtils.isEmpty(name)) {
                this.encodedName = URLEncoder.encode(name, DebugLog.decodeString(""));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Writes the same encodedDetail field that the eight-argument public constructor fills from
     * detailText, so calling it afterwards replaces that value unless the input is empty.
     */
    private void setEncodedDetail(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                this.encodedDetail = URLEncoder.encode(value, DebugLog.decodeString(""));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void setDetail(String detail) {
        this.detail = detail;
    }

    private void setVersion(String version) {
        this.version = version;
    }

    private void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    private void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    private void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    private void setRawLine(String rawLine) {
        this.rawLine = rawLine;
    }

    private String getUnitId() {
        return this.unitId;
    }

    private String getCampaignId() {
        return this.campaignId;
    }

    /**
     * Builds a line from the decoded prefix followed by key and the nine values that the first
     * private constructor takes, in that constructor's parameter order. encodedUrl appears still
     * URL-encoded, and ids, unit, campaign and connectionTypeName are not included.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(DebugLog.decodeString(""));
        builder.append(this.key).append("");
        builder.append(this.connectionType).append("");
        builder.append(this.primaryCode).append("");
        builder.append(this.secondaryCode).append("");
        builder.append(this.adType).append("");
        builder.append(this.encodedUrl).append("");
        builder.append(this.description).append("");
        builder.append(this.status).append("");
        builder.append(this.statusCode).append("");
        // time is a long, so a value widened from the int constructors prints the same digits it
        // had as an int.
        builder.append(this.time).append("");
        return builder.toString();
    }

    private String getEncodedExtra() {
        return this.encodedExtra;
    }

    private void setFlag(int flag) {
        this.flag = flag;
    }

    private void setPhase(int phase) {
        this.phase = phase;
    }

    private void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    private void setSecondaryCode(int secondaryCode) {
        this.secondaryCode = secondaryCode;
    }

    private void setAdType(int adType) {
        this.adType = adType;
    }

    private int getPhase() {
        return this.phase;
    }

    private String getEncodedPath() {
        return this.encodedPath;
    }

    private String getTemplateUrl() {
        return this.templateUrl;
    }

    private String getRawLine() {
        return this.rawLine;
    }

    private int getReasonCode() {
        return this.reasonCode;
    }

    private int getSourceType() {
        return this.sourceType;
    }

    private String getRequestId() {
        return this.requestId;
    }

    private String getSecondaryRequestId() {
        return this.secondaryRequestId;
    }

    /**
     * Unlike the constructors, this stores the argument as-is with no encoding, so the caller must
     * pass text that is already encoded.
     */
    private void setEncodedUrl(String encodedUrl) {
        this.encodedUrl = encodedUrl;
    }

    private void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Encodes path before storing it. Null or empty input keeps the earlier encodedPath. An
     * unknown charset name prints the exception and also keeps the earlier value.
     */
    public final void setEncodedPath(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                this.encodedPath = URLEncoder.encode(path, DebugLog.decodeString(""));
            }
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Stored raw; the encoding for output happens later in toQueryString.
     */
    public final void setPath(String path) {
        this.path = path;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    private void setTime(int time) {
        this.time = time;
    }

    private void setPrimaryCode(int primaryCode) {
        this.primaryCode = primaryCode;
    }

    private String getPath() {
        return this.path;
    }

    public final void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public final void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSecondaryRequestId(String secondaryRequestId) {
        this.secondaryRequestId = secondaryRequestId;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setConnectionTypeName(String connectionTypeName) {
        this.connectionTypeName = connectionTypeName;
    }

    /**
     * Writes one newline-terminated line per record, in list order. Each line holds twelve
     * labelled fields, with sourceType last and no closing label. A null or empty list returns
     * null, not an empty string. A null element in the list throws NullPointerException on its
     * first field access, because nothing here catches it.
     */
    private static String joinSummaries(List<ReportRecord> list) {
        if (list != null && list.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (ReportRecord record : list) {
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.key).append(DebugLog.decodeString("")).toString());
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.status).append(DebugLog.decodeString("")).toString());
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.statusCode).append(DebugLog.decodeString("")).toString());
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.encodedDetail).append(DebugLog.decodeString("")).toString());
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.campaignId).append(DebugLog.decodeString("")).toString());
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.unitId).append(DebugLog.decodeString("")).toString());
                // Only description goes through getDescriptionOrEmpty, so a null description
                // prints as nothing, while other null String fields on the line print as "null".
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.getDescriptionOrEmpty()).append(DebugLog.decodeString("")).toString());
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.traceId).append(DebugLog.decodeString("")).toString());
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.requestId).append(DebugLog.decodeString("")).toString());
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.secondaryRequestId).append(DebugLog.decodeString("")).toString());
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.detail).append(DebugLog.decodeString("")).toString());
                // sourceType closes the line with no trailing decoded label before the newline,
                // unlike the fields before it.
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(record.sourceType).toString());
                buffer.append("\n");
            }
            return buffer.toString();
        }
        return null;
    }

    /**
     * Null record returns null. Otherwise it writes seven fields: key, campaign, unit, connection
     * type, reason code, then the secondary id and request id, ending in a newline.
     */
    private static String buildShortSummary(ReportRecord obj) {
        if (obj != null) {
            return new StringBuffer().append(new StringBuilder(DebugLog.decodeString("")).append(obj.key).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.campaignId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.unitId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.connectionType).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.reasonCode).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.secondaryRequestId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.requestId).toString()).append("\n").toString();
        }
        return null;
    }

    /**
     * Null record returns null. Ten fields are always written. The encodedDetail and detail
     * sections appear only when non-empty, and tag only when non-null. The two request ids and a
     * newline always come last. For example, a record with empty detail and null tag gets exactly
     * ten sections before the ids.
     */
    private static String buildDetailedSummary(ReportRecord obj) {
        if (obj != null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.key).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.status).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.statusCode).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.campaignId).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.getDescriptionOrEmpty()).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.traceId).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.unitId).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.label).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.reasonCode).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.connectionType).append(DebugLog.decodeString("")).toString());
            // The check uses TextUtils.isEmpty, so both null and "" skip this section. Tag below
            // uses a plain null check instead.
            if (!TextUtils.isEmpty(obj.encodedDetail)) {
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.encodedDetail).append(DebugLog.decodeString("")).toString());
            }
            if (!TextUtils.isEmpty(obj.detail)) {
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.detail).append(DebugLog.decodeString("")).toString());
            }
            if (obj.tag != null) {
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.tag).append(DebugLog.decodeString("")).toString());
            }
            // Closes with secondaryRequestId, then requestId with no closing label, then a
            // newline, so readers of this text can rely on those two ids being last.
            return buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.secondaryRequestId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.requestId).toString()).append("\n").toString();
        }
        return null;
    }

    /**
     * Null record returns null. Unlike buildDetailedSummary, it writes the ids before connection
     * type and reason code, tests tag before encodedDetail, and ends without a newline. The final
     * detail field is always appended, so a null detail prints as "null".
     */
    private static String buildStatusSummary(ReportRecord obj) {
        if (obj != null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.key).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.status).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.statusCode).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.campaignId).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.unitId).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.getDescriptionOrEmpty()).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.traceId).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.requestId).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.secondaryRequestId).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.connectionType).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.reasonCode).append(DebugLog.decodeString("")).toString());
            buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.label).append(DebugLog.decodeString("")).toString());
            if (obj.tag != null) {
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.tag).append(DebugLog.decodeString("")).toString());
            }
            if (!TextUtils.isEmpty(obj.encodedDetail)) {
                buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.encodedDetail).append(DebugLog.decodeString("")).toString());
            }
            // detail gets no emptiness check here, unlike in buildDetailedSummary, so the output
            // always ends with its label.
            return buffer.append(new StringBuilder(DebugLog.decodeString("")).append(obj.detail).toString()).toString();
        }
        return null;
    }

    /**
     * A null record returns an empty string, not null as the list and short formatters do, so
     * callers get a value they can append without a null check. It ends with a separate decoded
     * suffix instead of a newline.
     */
    private static String buildKeySummary(ReportRecord obj) {
        if (obj != null) {
            return new StringBuffer().append(new StringBuilder(DebugLog.decodeString("")).append(obj.key).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.campaignId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.requestId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.secondaryRequestId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.unitId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.connectionType).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.reasonCode).append(DebugLog.decodeString("")).toString()).append(DebugLog.decodeString("")).toString();
        }
        return "";
    }

    /**
     * The only formatter that prints subType. Like buildKeySummary it returns an empty string for
     * a null record. It ends with connection type and no closing label or newline.
     */
    private static String buildStateSummary(ReportRecord obj) {
        if (obj != null) {
            return new StringBuffer().append(new StringBuilder(DebugLog.decodeString("")).append(obj.key).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.campaignId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.requestId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.secondaryRequestId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.unitId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.getDescriptionOrEmpty()).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.subType).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.connectionType).toString()).toString();
        }
        return "";
    }

    private String getVersion() {
        return this.version;
    }

    private String getTemplateId() {
        return this.templateId;
    }

    private String getTemplateName() {
        return this.templateName;
    }

    /**
     * Read only by joinSummaries, which prints it as the last field of each line.
     */
    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Null record returns null. It writes seven fields ending with description, where a null
     * description becomes empty text, followed by a newline.
     */
    private static String buildCompactSummary(ReportRecord obj) {
        if (obj != null) {
            return new StringBuffer().append(new StringBuilder(DebugLog.decodeString("")).append(obj.key).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.campaignId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.unitId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.connectionType).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.requestId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.secondaryRequestId).append(DebugLog.decodeString("")).toString()).append(new StringBuilder(DebugLog.decodeString("")).append(obj.getDescriptionOrEmpty()).toString()).append("\n").toString();
        }
        return null;
    }

    /**
     * Leaves every field at its default (strings null, ints 0, flag 0). Callers fill the record
     * through the public setters afterwards.
     */
    public ReportRecord() {
    }

    /**
     * Sets up a record for a phase and flag value. It encodes url only when non-empty and leaves
     * status, statusCode, time and the codes at 0 or null.
     */
    private ReportRecord(String key, int connectionType, int adType, String url, int phase, int flag, String connectionTypeName) {
        this.key = key;
        this.connectionType = connectionType;
        this.connectionTypeName = connectionTypeName;
        this.adType = adType;
        if (!TextUtils.isEmpty(url)) {
            try {
                this.encodedUrl = URLEncoder.encode(url, DebugLog.decodeString(""));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
        this.phase = phase;
        this.flag = flag;
    }

    /**
     * Prints each record's rawLine followed by a newline, so records built by other constructors
     * print "null". Null or empty lists return null. Any Throwable, including one from a null
     * element, is logged with TAG, and the method then returns null instead of rethrowing.
     */
    private static String joinItemTexts(List<ReportRecord> list) {
        try {
            if (list != null && list.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (ReportRecord record : list) {
                    sb.append(record.rawLine);
                    sb.append("\n");
                }
                return sb.toString();
            }
        } catch (Throwable e2) {
            DebugLogger.logErrorThrowable(TAG, e2.getMessage(), e2);
        }
        return null;
    }

    /**
     * Like the first constructor but takes a flag in place of description, status, statusCode and
     * time. Those stay null or 0.
     */
    private ReportRecord(String key, int connectionType, int primaryCode, int secondaryCode, int adType, String url, int flag, String connectionTypeName) {
        this.key = key;
        this.connectionTypeName = connectionTypeName;
        this.connectionType = connectionType;
        this.primaryCode = primaryCode;
        this.secondaryCode = secondaryCode;
        this.adType = adType;
        if (!TextUtils.isEmpty(url)) {
            try {
                this.encodedUrl = URLEncoder.encode(url, DebugLog.decodeString(""));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
        this.flag = flag;
    }

    /**
     * Builds the query text from key, path, encodedPath, unitId and campaignId, in that order.
     * Connection name and type are added only when connectionTypeName is non-empty. A null obj
     * throws NullPointerException on the first line, which the catch turns into a printed trace
     * and a null return.
     */
    public static String toQueryString(ReportRecord obj) {
        try {
            StringBuffer bf = new StringBuffer();
            bf.append(new StringBuilder(DebugLog.decodeString("")).append(obj.key).append(DebugLog.decodeString("")).toString());
            bf.append(new StringBuilder(DebugLog.decodeString("")).append(SystemUtils.urlEncode(obj.path)).append(DebugLog.decodeString("")).toString());
            bf.append(new StringBuilder(DebugLog.decodeString("")).append(SystemUtils.urlEncode(obj.encodedPath)).append(DebugLog.decodeString("")).toString());
            bf.append(new StringBuilder(DebugLog.decodeString("")).append(SystemUtils.urlEncode(obj.unitId)).append(DebugLog.decodeString("")).toString());
            bf.append(new StringBuilder(DebugLog.decodeString("")).append(SystemUtils.urlEncode(obj.campaignId)).append(DebugLog.decodeString("")).toString());
            // This check and the next one test the same field, so name and type appear together or
            // not at all. For example, connectionTypeName "" with connectionType 4 adds neither.
            bf.append(TextUtils.isEmpty(obj.connectionTypeName) ? "" : new StringBuilder(DebugLog.decodeString("")).append(obj.connectionTypeName).append(DebugLog.decodeString("")).toString());
            bf.append(!TextUtils.isEmpty(obj.connectionTypeName) ? new StringBuilder(DebugLog.decodeString("")).append(obj.connectionType).toString() : "");
            return bf.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Fills only key, connection fields, encodedUrl and description. Status and time stay 0 in
     * toString.
     */
    private ReportRecord(String key, int connectionType, String url, String description, String connectionTypeName) {
        this.key = key;
        this.connectionTypeName = connectionTypeName;
        this.connectionType = connectionType;
        if (!TextUtils.isEmpty(url)) {
            try {
                this.encodedUrl = URLEncoder.encode(url, DebugLog.decodeString(""));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
        this.description = description;
    }

    /**
     * Like the first constructor minus the primary and secondary codes and description, which stay
     * 0 or null.
     */
    private ReportRecord(String key, int connectionType, int adType, String url, int status, String statusCode, int time, String connectionTypeName) {
        this.key = key;
        this.connectionType = connectionType;
        this.connectionTypeName = connectionTypeName;
        this.adType = adType;
        if (!TextUtils.isEmpty(url)) {
            try {
                this.encodedUrl = URLEncoder.encode(url, DebugLog.decodeString(""));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
        this.status = status;
        this.statusCode = statusCode;
        this.time = time;
    }

    /**
     * Builds a record from a Campaign. fromType chooses key: 1, 94 and 287, and 95 each set a
     * decoded key, and any other value leaves key null. campaign must be non-null, because its
     * getters are called with no check.
     */
    private ReportRecord(Context context, Campaign campaign, int status, String statusCode, long time, int fromType) {
        switch (fromType) {
            case 1:
                this.key = DebugLog.decodeString("");
                break;
            case 94:
            case 287:
                this.key = DebugLog.decodeString("");
                break;
            case 95:
                this.key = DebugLog.decodeString("");
                break;
        }
        // Connection type is read before its name because the name lookup takes that type as
        // input.
        this.connectionType = ThreadUtils.getConnectionType();
        this.connectionTypeName = ThreadUtils.getConnectionTypeName(context, this.connectionType);
        this.adType = campaign.getAdType();
        this.requestId = campaign.getRequestId();
        this.secondaryRequestId = campaign.getSecondaryRequestId();
        // The override URL wins whenever it is non-null, even if empty. An empty override then
        // leaves encodedUrl null instead of falling back to getUrl.
        String url = campaign.getOverrideUrl() == null ? campaign.getUrl() : campaign.getOverrideUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                this.encodedUrl = URLEncoder.encode(url, DebugLog.decodeString(""));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
        this.status = status;
        this.statusCode = statusCode;
        // A passed time of 0 means none was given, so the campaign's own time is used. Any
        // non-zero value, including a negative one, is kept as-is.
        this.time = time == 0L ? campaign.getTime() : time;
    }

    /**
     * Sets up an id-based record. extraType is stored here but no formatter prints it.
     */
    private ReportRecord(String key, String requestId, String secondaryRequestId, String unitId, int connectionType, String campaignId, int extraType, String connectionTypeName) {
        this.key = key;
        this.requestId = requestId;
        this.secondaryRequestId = secondaryRequestId;
        this.unitId = unitId;
        this.connectionType = connectionType;
        this.connectionTypeName = connectionTypeName;
        this.campaignId = campaignId;
        this.extraType = extraType;
    }

    /**
     * Fills the template fields. No formatter in this class prints templateName, templateId or
     * templateUrl.
     */
    public ReportRecord(String key, String templateName, String templateId, String templateUrl, String unitId, String campaignId, int connectionType, String connectionTypeName) {
        this.key = key;
        this.templateName = templateName;
        this.templateId = templateId;
        this.templateUrl = templateUrl;
        this.unitId = unitId;
        this.campaignId = campaignId;
        this.connectionType = connectionType;
        this.connectionTypeName = connectionTypeName;
    }

    /**
     * Creates a record that carries only a preformatted line for joinItemTexts.
     */
    private ReportRecord(String rawLine) {
        this.rawLine = rawLine;
    }

    /**
     * Assigns status before the statusCode check below, because that check may overwrite it.
     * detailText is stored encoded in encodedDetail, and detail is kept raw.
     */
    public ReportRecord(String key, int status, String statusCode, String detailText, String campaignId, String unitId, String description, String detail) {
        this.key = key;
        this.status = status;
        this.statusCode = statusCode;
        try {
            if (!TextUtils.isEmpty(detailText)) {
                this.encodedDetail = URLEncoder.encode(detailText, DebugLog.decodeString(""));
            }
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        this.campaignId = campaignId;
        this.unitId = unitId;
        this.description = description;
        this.detail = detail;
        // Codes above the limit are always reported with status 2.
        try {
            // Integer.valueOf throws NumberFormatException for null, empty or non-numeric
            // statusCode. The catch then keeps the passed status. For example, "abc" keeps status,
            // and a number above the limit replaces it.
            if (Integer.valueOf(statusCode).intValue() > AdConstants.STATUS_CODE_LIMIT) {
                this.status = 2;
            }
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fills key, ids, unit and connection type only. Description, subType and reasonCode stay at
     * their defaults.
     */
    public ReportRecord(String key, String campaignId, String requestId, String secondaryRequestId, String unitId, int connectionType) {
        this.key = key;
        this.campaignId = campaignId;
        this.requestId = requestId;
        this.secondaryRequestId = secondaryRequestId;
        this.unitId = unitId;
        this.connectionType = connectionType;
    }

    /**
     * The only public constructor that sets subType, which buildStateSummary prints.
     */
    public ReportRecord(String key, String campaignId, String requestId, String secondaryRequestId, String unitId, int connectionType, int subType, String description) {
        this.key = key;
        this.campaignId = campaignId;
        this.requestId = requestId;
        this.secondaryRequestId = secondaryRequestId;
        this.unitId = unitId;
        this.connectionType = connectionType;
        this.description = description;
        this.subType = subType;
    }

    private int getSecondaryCode() {
        return this.secondaryCode;
    }

    private int getAdType() {
        return this.adType;
    }

    private String getEncodedUrl() {
        return this.encodedUrl;
    }

    /**
     * Turns null or empty description into "" so the formatters that call it never print "null"
     * for this field.
     */
    private String getDescriptionOrEmpty() {
        if (TextUtils.isEmpty(this.description)) {
            return "";
        }
        return this.description;
    }

    private String getStatusCode() {
        return this.statusCode;
    }

    private long getTime() {
        return this.time;
    }

    private int getConnectionType() {
        return this.connectionType;
    }

    private String getConnectionTypeName() {
        return this.connectionTypeName;
    }

    private int getPrimaryCode() {
        return this.primaryCode;
    }

    private int getStatus() {
        return this.status;
    }

    private int getExtraType() {
        return this.extraType;
    }

    private String getKey() {
        return this.key;
    }
}
