/*
 * Records trace trails and timing metrics for CacheEntry objects and turns them into log lines
 * passed to CacheFlusher. Each entry carries a JSONObject, and most helpers read one of its string
 * fields, parse that string as a second JSON object, and pull a key, a long, a retry count or an
 * error code from it. Three static lists, recentKeysB, recentKeysC and recentKeysD, each keep the
 * newest ten strings. reportSingleEvent fills the D list, while reportEventItem and
 * recordCostAndReport push to C or B and write the joined lists back into the entry's JSON. Engine
 * flags gate each path: trace, metrics and log. Reserved keys are filtered only after
 * initReservedKeys has built its map.
 */
package com.bytedance.sdk.component.cache.flush;

import decoder.StringDecoder2;

import tasks.VideoResetTask;

import android.text.TextUtils;

import androidx.recyclerview.widget.s9CVfn_2;

import com.applovin.exoplayer2.e.e.FNpy_2;
import com.bytedance.sdk.component.cache.CacheEngine;
import com.bytedance.sdk.component.cache.CacheManager;
import com.bytedance.sdk.component.cache.core.data.CacheEntry;
import com.bytedance.sdk.component.executor.TaskDispatcher;
import com.bytedance.sdk.component.stats.metrics.MetricsCollector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so every caller in the process shares the same lists, counters and
 * reserved-key map.
 */
public class StatsReporter {
    private static final LinkedList<String> recentKeys = new LinkedList<String>();
    /**
     * Holds at most ten strings; only pushRecentKeyB, called from recordCostAndReport, writes to
     * it, and only under the class lock.
     */
    private static final LinkedList<String> recentKeysB = new LinkedList<String>();
    /**
     * Holds at most ten strings pushed by reportEventItem through pushRecentKeyC and returned
     * joined on each push.
     */
    private static final LinkedList<String> recentKeysC = new LinkedList<String>();
    /**
     * Holds at most ten strings pushed by reportSingleEvent and read by joinRecentKeysD, which
     * reportEventItem calls to copy the whole trail into an entry.
     */
    private static final LinkedList<String> recentKeysD = new LinkedList<String>();
    private static final Map<String, Integer> keyCounts = new HashMap<>();
    /**
     * Stays null until initReservedKeys runs; isReservedKey treats null as "nothing reserved", so
     * key filtering is off until then.
     */
    private static HashMap<String, Integer> reservedKeysMap = null;
    private static String label = StringDecoder2.decode("");
    private static int totalCount = 0;
    private static int errorCount = 0;

    // Builds the lookup of keys that are never traced; runs only once.
    public static void initReservedKeys() {
        // Once the map exists, later calls return here without decoding the keys again.
        if (reservedKeysMap != null) { return; }
        // The array length, the map capacity and the loop bound below are all 446 and must change
        // together if a key is added or removed.
        String[] keys = new String[446];
        keys[0] = StringDecoder2.decode("");
        keys[1] = StringDecoder2.decode("");
        keys[2] = StringDecoder2.decode("");
        keys[3] = StringDecoder2.decode("");
        keys[4] = StringDecoder2.decode("");
        keys[5] = StringDecoder2.decode("");
        keys[6] = StringDecoder2.decode("");
        keys[7] = StringDecoder2.decode("");
        keys[8] = StringDecoder2.decode("");
        keys[9] = StringDecoder2.decode("");
        keys[10] = StringDecoder2.decode("");
        keys[11] = StringDecoder2.decode("");
        keys[12] = StringDecoder2.decode("");
        keys[13] = StringDecoder2.decode("");
        keys[14] = StringDecoder2.decode("");
        keys[15] = StringDecoder2.decode("");
        keys[16] = StringDecoder2.decode("");
        keys[17] = StringDecoder2.decode("");
        keys[18] = StringDecoder2.decode("");
        keys[19] = StringDecoder2.decode("");
        keys[20] = StringDecoder2.decode("");
        keys[21] = StringDecoder2.decode("");
        keys[22] = StringDecoder2.decode("");
        keys[23] = StringDecoder2.decode("");
        keys[24] = StringDecoder2.decode("");
        keys[25] = StringDecoder2.decode("");
        keys[26] = StringDecoder2.decode("");
        keys[27] = StringDecoder2.decode("");
        keys[28] = StringDecoder2.decode("");
        keys[29] = StringDecoder2.decode("");
        keys[30] = StringDecoder2.decode("");
        keys[31] = StringDecoder2.decode("");
        keys[32] = StringDecoder2.decode("");
        keys[33] = StringDecoder2.decode("");
        keys[34] = StringDecoder2.decode("");
        keys[35] = StringDecoder2.decode("");
        keys[36] = StringDecoder2.decode("");
        keys[37] = StringDecoder2.decode("");
        keys[38] = StringDecoder2.decode("");
        keys[39] = StringDecoder2.decode("");
        keys[40] = StringDecoder2.decode("");
        keys[41] = StringDecoder2.decode("");
        keys[42] = StringDecoder2.decode("");
        keys[43] = StringDecoder2.decode("");
        keys[44] = StringDecoder2.decode("");
        keys[45] = StringDecoder2.decode("");
        keys[46] = StringDecoder2.decode("");
        keys[47] = StringDecoder2.decode("");
        keys[48] = StringDecoder2.decode("");
        keys[49] = StringDecoder2.decode("");
        keys[50] = StringDecoder2.decode("");
        keys[51] = StringDecoder2.decode("");
        keys[52] = StringDecoder2.decode("");
        keys[53] = StringDecoder2.decode("");
        keys[54] = StringDecoder2.decode("");
        keys[55] = StringDecoder2.decode("");
        keys[56] = StringDecoder2.decode("");
        keys[57] = StringDecoder2.decode("");
        keys[58] = StringDecoder2.decode("");
        keys[59] = StringDecoder2.decode("");
        keys[60] = StringDecoder2.decode("");
        keys[61] = StringDecoder2.decode("");
        keys[62] = StringDecoder2.decode("");
        keys[63] = StringDecoder2.decode("");
        keys[64] = StringDecoder2.decode("");
        keys[65] = StringDecoder2.decode("");
        keys[66] = StringDecoder2.decode("");
        keys[67] = StringDecoder2.decode("");
        keys[68] = StringDecoder2.decode("");
        keys[69] = StringDecoder2.decode("");
        keys[70] = StringDecoder2.decode("");
        keys[71] = StringDecoder2.decode("");
        keys[72] = StringDecoder2.decode("");
        keys[73] = StringDecoder2.decode("");
        keys[74] = StringDecoder2.decode("");
        keys[75] = StringDecoder2.decode("");
        keys[76] = StringDecoder2.decode("");
        keys[77] = StringDecoder2.decode("");
        keys[78] = StringDecoder2.decode("");
        keys[79] = StringDecoder2.decode("");
        keys[80] = StringDecoder2.decode("");
        keys[81] = StringDecoder2.decode("");
        keys[82] = StringDecoder2.decode("");
        keys[83] = StringDecoder2.decode("");
        keys[84] = StringDecoder2.decode("");
        keys[85] = StringDecoder2.decode("");
        keys[86] = StringDecoder2.decode("");
        keys[87] = StringDecoder2.decode("");
        keys[88] = StringDecoder2.decode("");
        keys[89] = StringDecoder2.decode("");
        keys[90] = StringDecoder2.decode("");
        keys[91] = StringDecoder2.decode("");
        keys[92] = StringDecoder2.decode("");
        keys[93] = StringDecoder2.decode("");
        keys[94] = StringDecoder2.decode("");
        keys[95] = StringDecoder2.decode("");
        keys[96] = StringDecoder2.decode("");
        keys[97] = StringDecoder2.decode("");
        keys[98] = StringDecoder2.decode("");
        keys[99] = StringDecoder2.decode("");
        keys[100] = StringDecoder2.decode("");
        keys[101] = StringDecoder2.decode("");
        keys[102] = StringDecoder2.decode("");
        keys[103] = StringDecoder2.decode("");
        keys[104] = StringDecoder2.decode("");
        keys[105] = StringDecoder2.decode("");
        keys[106] = StringDecoder2.decode("");
        keys[107] = StringDecoder2.decode("");
        keys[108] = StringDecoder2.decode("");
        keys[109] = StringDecoder2.decode("");
        keys[110] = StringDecoder2.decode("");
        keys[111] = StringDecoder2.decode("");
        keys[112] = StringDecoder2.decode("");
        keys[113] = StringDecoder2.decode("");
        keys[114] = StringDecoder2.decode("");
        keys[115] = StringDecoder2.decode("");
        keys[116] = StringDecoder2.decode("");
        keys[117] = StringDecoder2.decode("");
        keys[118] = StringDecoder2.decode("");
        keys[119] = StringDecoder2.decode("");
        keys[120] = StringDecoder2.decode("");
        keys[121] = StringDecoder2.decode("");
        keys[122] = StringDecoder2.decode("");
        keys[123] = StringDecoder2.decode("");
        keys[124] = StringDecoder2.decode("");
        keys[125] = StringDecoder2.decode("");
        keys[126] = StringDecoder2.decode("");
        keys[127] = StringDecoder2.decode("");
        keys[128] = StringDecoder2.decode("");
        keys[129] = StringDecoder2.decode("");
        keys[130] = StringDecoder2.decode("");
        keys[131] = StringDecoder2.decode("");
        keys[132] = StringDecoder2.decode("");
        keys[133] = StringDecoder2.decode("");
        keys[134] = StringDecoder2.decode("");
        keys[135] = StringDecoder2.decode("");
        keys[136] = StringDecoder2.decode("");
        keys[137] = StringDecoder2.decode("");
        keys[138] = StringDecoder2.decode("");
        keys[139] = StringDecoder2.decode("");
        keys[140] = StringDecoder2.decode("");
        keys[141] = StringDecoder2.decode("");
        keys[142] = StringDecoder2.decode("");
        keys[143] = StringDecoder2.decode("");
        keys[144] = StringDecoder2.decode("");
        keys[145] = StringDecoder2.decode("");
        keys[146] = StringDecoder2.decode("");
        keys[147] = StringDecoder2.decode("");
        keys[148] = StringDecoder2.decode("");
        keys[149] = StringDecoder2.decode("");
        keys[150] = StringDecoder2.decode("");
        keys[151] = StringDecoder2.decode("");
        keys[152] = StringDecoder2.decode("");
        keys[153] = StringDecoder2.decode("");
        keys[154] = StringDecoder2.decode("");
        keys[155] = StringDecoder2.decode("");
        keys[156] = StringDecoder2.decode("");
        keys[157] = StringDecoder2.decode("");
        keys[158] = StringDecoder2.decode("");
        keys[159] = StringDecoder2.decode("");
        keys[160] = StringDecoder2.decode("");
        keys[161] = StringDecoder2.decode("");
        keys[162] = StringDecoder2.decode("");
        keys[163] = StringDecoder2.decode("");
        keys[164] = StringDecoder2.decode("");
        keys[165] = StringDecoder2.decode("");
        keys[166] = StringDecoder2.decode("");
        keys[167] = StringDecoder2.decode("");
        keys[168] = StringDecoder2.decode("");
        keys[169] = StringDecoder2.decode("");
        keys[170] = StringDecoder2.decode("");
        keys[171] = StringDecoder2.decode("");
        keys[172] = StringDecoder2.decode("");
        keys[173] = StringDecoder2.decode("");
        keys[174] = StringDecoder2.decode("");
        keys[175] = StringDecoder2.decode("");
        keys[176] = StringDecoder2.decode("");
        keys[177] = StringDecoder2.decode("");
        keys[178] = StringDecoder2.decode("");
        keys[179] = StringDecoder2.decode("");
        keys[180] = StringDecoder2.decode("");
        keys[181] = StringDecoder2.decode("");
        keys[182] = StringDecoder2.decode("");
        keys[183] = StringDecoder2.decode("");
        keys[184] = StringDecoder2.decode("");
        keys[185] = StringDecoder2.decode("");
        keys[186] = StringDecoder2.decode("");
        keys[187] = StringDecoder2.decode("");
        keys[188] = StringDecoder2.decode("");
        keys[189] = StringDecoder2.decode("");
        keys[190] = StringDecoder2.decode("");
        keys[191] = StringDecoder2.decode("");
        keys[192] = StringDecoder2.decode("");
        keys[193] = StringDecoder2.decode("");
        keys[194] = StringDecoder2.decode("");
        keys[195] = StringDecoder2.decode("");
        keys[196] = StringDecoder2.decode("");
        keys[197] = StringDecoder2.decode("");
        keys[198] = StringDecoder2.decode("");
        keys[199] = StringDecoder2.decode("");
        keys[200] = StringDecoder2.decode("");
        keys[201] = StringDecoder2.decode("");
        keys[202] = StringDecoder2.decode("");
        keys[203] = StringDecoder2.decode("");
        keys[204] = StringDecoder2.decode("");
        keys[205] = StringDecoder2.decode("");
        keys[206] = StringDecoder2.decode("");
        keys[207] = StringDecoder2.decode("");
        keys[208] = StringDecoder2.decode("");
        keys[209] = StringDecoder2.decode("");
        keys[210] = StringDecoder2.decode("");
        keys[211] = StringDecoder2.decode("");
        keys[212] = StringDecoder2.decode("");
        keys[213] = StringDecoder2.decode("");
        keys[214] = StringDecoder2.decode("");
        keys[215] = StringDecoder2.decode("");
        keys[216] = StringDecoder2.decode("");
        keys[217] = StringDecoder2.decode("");
        keys[218] = StringDecoder2.decode("");
        keys[219] = StringDecoder2.decode("");
        keys[220] = StringDecoder2.decode("");
        keys[221] = StringDecoder2.decode("");
        keys[222] = StringDecoder2.decode("");
        keys[223] = StringDecoder2.decode("");
        keys[224] = StringDecoder2.decode("");
        keys[225] = StringDecoder2.decode("");
        keys[226] = StringDecoder2.decode("");
        keys[227] = StringDecoder2.decode("");
        keys[228] = StringDecoder2.decode("");
        keys[229] = StringDecoder2.decode("");
        keys[230] = StringDecoder2.decode("");
        keys[231] = StringDecoder2.decode("");
        keys[232] = StringDecoder2.decode("");
        keys[233] = StringDecoder2.decode("");
        keys[234] = StringDecoder2.decode("");
        keys[235] = StringDecoder2.decode("");
        keys[236] = StringDecoder2.decode("");
        keys[237] = StringDecoder2.decode("");
        keys[238] = StringDecoder2.decode("");
        keys[239] = StringDecoder2.decode("");
        keys[240] = StringDecoder2.decode("");
        keys[241] = StringDecoder2.decode("");
        keys[242] = StringDecoder2.decode("");
        keys[243] = StringDecoder2.decode("");
        keys[244] = StringDecoder2.decode("");
        keys[245] = StringDecoder2.decode("");
        keys[246] = StringDecoder2.decode("");
        keys[247] = StringDecoder2.decode("");
        keys[248] = StringDecoder2.decode("");
        keys[249] = StringDecoder2.decode("");
        keys[250] = StringDecoder2.decode("");
        keys[251] = StringDecoder2.decode("");
        keys[252] = StringDecoder2.decode("");
        keys[253] = StringDecoder2.decode("");
        keys[254] = StringDecoder2.decode("");
        keys[255] = StringDecoder2.decode("");
        keys[256] = StringDecoder2.decode("");
        keys[257] = StringDecoder2.decode("");
        keys[258] = StringDecoder2.decode("");
        keys[259] = StringDecoder2.decode("");
        keys[260] = StringDecoder2.decode("");
        keys[261] = StringDecoder2.decode("");
        keys[262] = StringDecoder2.decode("");
        keys[263] = StringDecoder2.decode("");
        keys[264] = StringDecoder2.decode("");
        keys[265] = StringDecoder2.decode("");
        keys[266] = StringDecoder2.decode("");
        keys[267] = StringDecoder2.decode("");
        keys[268] = StringDecoder2.decode("");
        keys[269] = StringDecoder2.decode("");
        keys[270] = StringDecoder2.decode("");
        keys[271] = StringDecoder2.decode("");
        keys[272] = StringDecoder2.decode("");
        keys[273] = StringDecoder2.decode("");
        keys[274] = StringDecoder2.decode("");
        keys[275] = StringDecoder2.decode("");
        keys[276] = StringDecoder2.decode("");
        keys[277] = StringDecoder2.decode("");
        keys[278] = StringDecoder2.decode("");
        keys[279] = StringDecoder2.decode("");
        keys[280] = StringDecoder2.decode("");
        keys[281] = StringDecoder2.decode("");
        keys[282] = StringDecoder2.decode("");
        keys[283] = StringDecoder2.decode("");
        keys[284] = StringDecoder2.decode("");
        keys[285] = StringDecoder2.decode("");
        keys[286] = StringDecoder2.decode("");
        keys[287] = StringDecoder2.decode("");
        keys[288] = StringDecoder2.decode("");
        keys[289] = StringDecoder2.decode("");
        keys[290] = StringDecoder2.decode("");
        keys[291] = StringDecoder2.decode("");
        keys[292] = StringDecoder2.decode("");
        keys[293] = StringDecoder2.decode("");
        keys[294] = StringDecoder2.decode("");
        keys[295] = StringDecoder2.decode("");
        keys[296] = StringDecoder2.decode("");
        keys[297] = StringDecoder2.decode("");
        keys[298] = StringDecoder2.decode("");
        keys[299] = StringDecoder2.decode("");
        keys[300] = StringDecoder2.decode("");
        keys[301] = StringDecoder2.decode("");
        keys[302] = StringDecoder2.decode("");
        keys[303] = StringDecoder2.decode("");
        keys[304] = StringDecoder2.decode("");
        keys[305] = StringDecoder2.decode("");
        keys[306] = StringDecoder2.decode("");
        keys[307] = StringDecoder2.decode("");
        keys[308] = StringDecoder2.decode("");
        keys[309] = StringDecoder2.decode("");
        keys[310] = StringDecoder2.decode("");
        keys[311] = StringDecoder2.decode("");
        keys[312] = StringDecoder2.decode("");
        keys[313] = StringDecoder2.decode("");
        keys[314] = StringDecoder2.decode("");
        keys[315] = StringDecoder2.decode("");
        keys[316] = StringDecoder2.decode("");
        keys[317] = StringDecoder2.decode("");
        keys[318] = StringDecoder2.decode("");
        keys[319] = StringDecoder2.decode("");
        keys[320] = StringDecoder2.decode("");
        keys[321] = StringDecoder2.decode("");
        keys[322] = StringDecoder2.decode("");
        keys[323] = StringDecoder2.decode("");
        keys[324] = StringDecoder2.decode("");
        keys[325] = StringDecoder2.decode("");
        keys[326] = StringDecoder2.decode("");
        keys[327] = StringDecoder2.decode("");
        keys[328] = StringDecoder2.decode("");
        keys[329] = StringDecoder2.decode("");
        keys[330] = StringDecoder2.decode("");
        keys[331] = StringDecoder2.decode("");
        keys[332] = StringDecoder2.decode("");
        keys[333] = StringDecoder2.decode("");
        keys[334] = StringDecoder2.decode("");
        keys[335] = StringDecoder2.decode("");
        keys[336] = StringDecoder2.decode("");
        keys[337] = StringDecoder2.decode("");
        keys[338] = StringDecoder2.decode("");
        keys[339] = StringDecoder2.decode("");
        keys[340] = StringDecoder2.decode("");
        keys[341] = StringDecoder2.decode("");
        keys[342] = StringDecoder2.decode("");
        keys[343] = StringDecoder2.decode("");
        keys[344] = StringDecoder2.decode("");
        keys[345] = StringDecoder2.decode("");
        keys[346] = StringDecoder2.decode("");
        keys[347] = StringDecoder2.decode("");
        keys[348] = StringDecoder2.decode("");
        keys[349] = StringDecoder2.decode("");
        keys[350] = StringDecoder2.decode("");
        keys[351] = StringDecoder2.decode("");
        keys[352] = StringDecoder2.decode("");
        keys[353] = StringDecoder2.decode("");
        keys[354] = StringDecoder2.decode("");
        keys[355] = StringDecoder2.decode("");
        keys[356] = StringDecoder2.decode("");
        keys[357] = StringDecoder2.decode("");
        keys[358] = StringDecoder2.decode("");
        keys[359] = StringDecoder2.decode("");
        keys[360] = StringDecoder2.decode("");
        keys[361] = StringDecoder2.decode("");
        keys[362] = StringDecoder2.decode("");
        keys[363] = StringDecoder2.decode("");
        keys[364] = StringDecoder2.decode("");
        keys[365] = StringDecoder2.decode("");
        keys[366] = StringDecoder2.decode("");
        keys[367] = StringDecoder2.decode("");
        keys[368] = StringDecoder2.decode("");
        keys[369] = StringDecoder2.decode("");
        keys[370] = StringDecoder2.decode("");
        keys[371] = StringDecoder2.decode("");
        keys[372] = StringDecoder2.decode("");
        keys[373] = StringDecoder2.decode("");
        keys[374] = StringDecoder2.decode("");
        keys[375] = StringDecoder2.decode("");
        keys[376] = StringDecoder2.decode("");
        keys[377] = StringDecoder2.decode("");
        keys[378] = StringDecoder2.decode("");
        keys[379] = StringDecoder2.decode("");
        keys[380] = StringDecoder2.decode("");
        keys[381] = StringDecoder2.decode("");
        keys[382] = StringDecoder2.decode("");
        keys[383] = StringDecoder2.decode("");
        keys[384] = StringDecoder2.decode("");
        keys[385] = StringDecoder2.decode("");
        keys[386] = StringDecoder2.decode("");
        keys[387] = StringDecoder2.decode("");
        keys[388] = StringDecoder2.decode("");
        keys[389] = StringDecoder2.decode("");
        keys[390] = StringDecoder2.decode("");
        keys[391] = StringDecoder2.decode("");
        keys[392] = StringDecoder2.decode("");
        keys[393] = StringDecoder2.decode("");
        keys[394] = StringDecoder2.decode("");
        keys[395] = StringDecoder2.decode("");
        keys[396] = StringDecoder2.decode("");
        keys[397] = StringDecoder2.decode("");
        keys[398] = StringDecoder2.decode("");
        keys[399] = StringDecoder2.decode("");
        keys[400] = StringDecoder2.decode("");
        keys[401] = StringDecoder2.decode("");
        keys[402] = StringDecoder2.decode("");
        keys[403] = StringDecoder2.decode("");
        keys[404] = StringDecoder2.decode("");
        keys[405] = StringDecoder2.decode("");
        keys[406] = StringDecoder2.decode("");
        keys[407] = StringDecoder2.decode("");
        keys[408] = StringDecoder2.decode("");
        keys[409] = StringDecoder2.decode("");
        keys[410] = StringDecoder2.decode("");
        keys[411] = StringDecoder2.decode("");
        keys[412] = StringDecoder2.decode("");
        keys[413] = StringDecoder2.decode("");
        keys[414] = StringDecoder2.decode("");
        keys[415] = StringDecoder2.decode("");
        keys[416] = StringDecoder2.decode("");
        keys[417] = StringDecoder2.decode("");
        keys[418] = StringDecoder2.decode("");
        keys[419] = StringDecoder2.decode("");
        keys[420] = StringDecoder2.decode("");
        keys[421] = StringDecoder2.decode("");
        keys[422] = StringDecoder2.decode("");
        keys[423] = StringDecoder2.decode("");
        keys[424] = StringDecoder2.decode("");
        keys[425] = StringDecoder2.decode("");
        keys[426] = StringDecoder2.decode("");
        keys[427] = StringDecoder2.decode("");
        keys[428] = StringDecoder2.decode("");
        keys[429] = StringDecoder2.decode("");
        keys[430] = StringDecoder2.decode("");
        keys[431] = StringDecoder2.decode("");
        keys[432] = StringDecoder2.decode("");
        keys[433] = StringDecoder2.decode("");
        keys[434] = StringDecoder2.decode("");
        keys[435] = StringDecoder2.decode("");
        keys[436] = StringDecoder2.decode("");
        keys[437] = StringDecoder2.decode("");
        keys[438] = StringDecoder2.decode("");
        keys[439] = StringDecoder2.decode("");
        keys[440] = StringDecoder2.decode("");
        keys[441] = StringDecoder2.decode("");
        keys[442] = StringDecoder2.decode("");
        keys[443] = StringDecoder2.decode("");
        keys[444] = StringDecoder2.decode("");
        keys[445] = StringDecoder2.decode("");
        // Decoded keys that are equal collapse into a single map entry, so the map may end up with
        // fewer than 446 entries.
        reservedKeysMap = new HashMap<>(446);
        // Walks every slot the assignments above filled, from index 0 through 445.
        for (int j = 0; j < 446; j++) {
            String key = keys[j];
            // The stored value is always 1; only containsKey is consulted later, so the value
            // carries no meaning.
            reservedKeysMap.put(key, 1);
        }
    }

    // Keeps the last 10 keys and returns them joined.
    private static synchronized String pushRecentKeyB(String key) {
        // The local named recentKeysC is an alias for the B list here, so every change below goes
        // to recentKeysB. Because the method is static synchronized, the push and the join both
        // run under the class lock, and the returned string matches the list at that moment.
        final LinkedList<String> recentKeysC = StatsReporter.recentKeysB;
        // Dropping the oldest element before adding keeps the size at ten or below: with ten held,
        // the first is removed and the new key becomes the tenth.
        if (recentKeysC.size() >= 10) {
            recentKeysC.removeFirst();
            recentKeysC.add(key);
        } else {
            recentKeysC.add(key);
        }
        // Each element is followed by the decoded separator, the last one included, so three keys
        // a, b, c give a, sep, b, sep, c, sep.
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = recentKeysC.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            sb.append(StringDecoder2.decode(""));
        }
        return sb.toString();
    }

    // Keeps the last 10 keys and returns them joined.
    private static synchronized String pushRecentKeyC(String key) {
        // Same ring logic as pushRecentKeyB, applied to the C list; the string it returns is what
        // reportEventItem stores in the entry.
        final LinkedList<String> recentKeysC = StatsReporter.recentKeysC;
        // At ten elements the oldest is evicted first, so an eleventh push leaves elements two
        // through eleven.
        if (recentKeysC.size() >= 10) {
            recentKeysC.removeFirst();
            recentKeysC.add(key);
        } else {
            recentKeysC.add(key);
        }
        // The join runs inside the same lock as the push, so it never sees a half-finished
        // eviction.
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = recentKeysC.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            sb.append(StringDecoder2.decode(""));
        }
        return sb.toString();
    }

    /**
     * Shares the class lock with pushRecentKeyD, so it reads a consistent list; with nothing
     * pushed yet, the StringBuilder stays empty and an empty string is returned.
     */
    private static synchronized String joinRecentKeysD() {
        StringBuilder sb = new StringBuilder();
        LinkedList<String> list = StatsReporter.recentKeysD;
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            sb.append(StringDecoder2.decode(""));
        }
        return sb.toString();
    }

    // Keeps the last 10 keys.
    private static synchronized void pushRecentKeyD(String key) {
        // Unlike the B and C pushes, this one returns nothing; its contents are read only through
        // joinRecentKeysD.
        final LinkedList<String> recentKeysC = StatsReporter.recentKeysD;
        // Keeps the D list at ten or fewer by removing the head before appending the new element.
        if (recentKeysC.size() >= 10) {
            recentKeysC.removeFirst();
            recentKeysC.add(key);
        } else {
            recentKeysC.add(key);
        }
    }

    /**
     * Reads a string field from the entry's JSON, parses it as its own JSON object and returns one
     * field of it. Null comes back for a null entry, null JSON, an empty or missing outer field,
     * or text that fails to parse; a missing inner field gives optString's empty string instead.
     */
    public static String getNestedKeyValue(CacheEntry monitorDO) {
        if (monitorDO == null || monitorDO.getJson() == null) { return null; }
        JSONObject entry = monitorDO.getJson();
        String keyValue = entry.optString(StringDecoder2.decode(""));
        if (!TextUtils.isEmpty(keyValue)) {
            try {
                JSONObject params2 = new JSONObject(keyValue);
                return params2.optString(StringDecoder2.decode(""));
            } catch (JSONException e) {
                // A parse failure is only printed here; control then reaches the null return
                // below.
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    /**
     * Writes trace trails into an entry's JSON, but only for event type 0, only when an engine
     * exists with tracing on, and only when the request key is not reserved.
     */
    public static void reportEventItem(CacheEntry entry) {
        try {
            // Cheap checks come first, so entries that won't be traced return before any JSON is
            // parsed.
            if (entry.getEventType() != 0) { return; }
            if (CacheManager.getInstance().getEngine() == null) { return; }
            if (!CacheManager.getInstance().getEngine().isTraceEnabled()) { return; }
            JSONObject json = entry.getJson();
            // getRequestKey returns null when the entry has no JSON; isReservedKey treats null as
            // not reserved.
            String keyName = getRequestKey(entry);
            if (isReservedKey(keyName)) { return; }
            getNestedKeyValue(entry);
            // The outer field holds a JSON object stored as text; when it is missing, optString
            // returns an empty string and the code below builds a new object.
            String ext = json.optString(StringDecoder2.decode(""));
            if (!TextUtils.isEmpty(ext)) {
                JSONObject obj2 = new JSONObject(ext);
                String optStr = obj2.optString(StringDecoder2.decode(""));
                // Trails are written only while the inner field checked here is empty; otherwise
                // the parsed object is written back with no changes.
                if (TextUtils.isEmpty(optStr)) {
                    // Each pushed element is the request key, a separator, then getSecondaryLong,
                    // for example the key, sep, 42 when that long is 42. Pushing also evicts the
                    // oldest element once ten are held.
                    obj2.put(StringDecoder2.decode(""), StatsReporter.pushRecentKeyC(keyName + StringDecoder2.decode("") + getSecondaryLong(entry)));
                    // Copies the whole D trail, built by reportSingleEvent, into the same nested
                    // object next to the C trail.
                    String batchData = StatsReporter.joinRecentKeysD();
                    obj2.put(StringDecoder2.decode(""), batchData);
                }
                // The object is turned back into a string because the field stores text, not a
                // nested JSONObject.
                json.put(StringDecoder2.decode(""), obj2.toString());
                return;
            }
            // With no nested text present, a fresh object holding both trails is created and
            // stored under the outer field.
            JSONObject outer = new JSONObject();
            outer.put(StringDecoder2.decode(""), StatsReporter.pushRecentKeyC(keyName + StringDecoder2.decode("") + getSecondaryLong(entry)));
            outer.put(StringDecoder2.decode(""), joinRecentKeysD());
            json.put(StringDecoder2.decode(""), outer.toString());
        } catch (Exception e) {
            // Any failure, including a JSON parse error, is passed to CacheFlusher.flushCache4
            // with its message and not thrown to the caller.
            CacheFlusher.flushCache4(e.getMessage());
        }
    }

    /**
     * Adds the time since getCostStartTime to TaskDispatcher.stats, then restarts that clock, so
     * each call measures the gap since the previous one. For example, a start of 1000 with a
     * current time of 1250 adds 250. After that, traced type 0 entries get the B trail, in the
     * same way reportEventItem adds the C trail but without the D join.
     */
    public static void recordCostAndReport(CacheEntry entry) {
        try {
            CacheEngine engine = CacheManager.getInstance().getEngine();
            if (!engine.isMetricsEnabled()) { return; }
            long duration = System.currentTimeMillis() - entry.getCostStartTime();
            MetricsCollector dataStats = TaskDispatcher.stats;
            dataStats.addDuration(duration);
            // Restarting the clock after the measurement means the next call counts from now, not
            // from the first start.
            entry.setCostStartTime(System.currentTimeMillis());
            // The duration is recorded for every event type; only the trail step below is limited
            // to type 0.
            if (entry.getEventType() != 0) { return; }
            CacheEngine engine2 = CacheManager.getInstance().getEngine();
            if (engine2 == null) { return; }
            if (!engine2.isTraceEnabled()) { return; }
            String keyName = getRequestKey(entry);
            // Reserved keys still count toward the duration above but add nothing to the B trail.
            if (isReservedKey(keyName)) { return; }
            JSONObject json = entry.getJson();
            String ext = entry.getJson().optString(StringDecoder2.decode(""));
            if (!TextUtils.isEmpty(ext)) {
                JSONObject obj2 = new JSONObject(ext);
                String optStr = obj2.optString(StringDecoder2.decode(""));
                // The B trail is added only while the inner field checked here is empty, so a
                // nested object that already has it keeps its current value.
                if (TextUtils.isEmpty(optStr)) {
                    obj2.put(StringDecoder2.decode(""), StatsReporter.pushRecentKeyB(keyName + StringDecoder2.decode("") + getSecondaryLong(entry)));
                }
                json.put(StringDecoder2.decode(""), obj2.toString());
                return;
            }
            // When the entry has no nested text yet, a new object holding only the B trail is
            // stored.
            JSONObject outer = new JSONObject();
            outer.put(StringDecoder2.decode(""), StatsReporter.pushRecentKeyB(keyName + StringDecoder2.decode("") + getSecondaryLong(entry)));
            json.put(StringDecoder2.decode(""), outer.toString());
        } catch (Exception ignored) {}
    }

    /**
     * Parses a string field of the entry's JSON as a JSON object and returns one long from it. A
     * null entry, null JSON or a failed parse returns 0, and a missing inner field also gives
     * optLong's 0, so callers treat 0 as "absent".
     */
    public static long getPrimaryLong(CacheEntry entry) {
        if (entry != null) {
            if (entry.getJson() == null) { return 0L; }
            long longVal = 0L;
            try {
                JSONObject json = entry.getJson();
                String s = json.optString(StringDecoder2.decode(""));
                // An empty outer string makes the JSONObject constructor throw, so a missing outer
                // field is passed to flushCache4 and the method returns 0.
                JSONObject obj = new JSONObject(s);
                longVal = obj.optLong(StringDecoder2.decode(""));
            } catch (Exception e) {
                CacheFlusher.flushCache4(e.getMessage());
            }
            return longVal;

        }
        return 0L;
    }

    /**
     * Follows the same steps as getPrimaryLong, using the field names decoded at its own call
     * sites. Its result is appended to trail elements and log lines and is left out of them when
     * it is 0.
     */
    public static long getSecondaryLong(CacheEntry entry) {
        if (entry != null) {
            if (entry.getJson() == null) { return 0L; }
            long longVal = 0L;
            try {
                JSONObject json = entry.getJson();
                String msg = json.optString(StringDecoder2.decode(""));
                // Parse failures are passed to flushCache4, and longVal keeps its initial 0.
                JSONObject obj = new JSONObject(msg);
                longVal = obj.optLong(StringDecoder2.decode(""));
            } catch (Exception e) {
                CacheFlusher.flushCache4(e.getMessage());
            }
            return longVal;

        }
        return 0L;
    }

    /**
     * Builds one log line for an entry and hands it to CacheFlusher.flushCache2. Type 1 entries
     * get a line with key, error code, event id and nested value. Type 0 entries get a layout that
     * depends on whether the subtype is 3, and any other type logs nothing.
     */
    public static void reportRequest(CacheEntry entry) {
        try {
            CacheEngine eng = CacheManager.getInstance().getEngine();
            // This runs before the engine checks, so StatsReporter2.record is called for any entry
            // that has an event id, even when logging is off or no engine exists.
            if (!TextUtils.isEmpty(entry.getEventId())) {
                StatsReporter2.record(TaskDispatcher.stats.getBytesOut(), 1);
            }
            if (eng == null) { return; }
            if (!eng.isLogEnabled()) { return; }
            if (entry.getEventType() == 1) {
                String type = StringDecoder2.decode("");
                String keyLabel = StringDecoder2.decode("");
                String key = getKeyValue(entry);
                String elem = StringDecoder2.decode("");
                // getErrorCode yields -1 when the entry has no JSON or its nested text won't
                // parse.
                int count = getErrorCode(entry);
                String group = StringDecoder2.decode("");
                String eventId = entry.getEventId();

                String title = StringDecoder2.decode("");
                String matches = getNestedStringValue(entry);
                String suffix = StringDecoder2.decode("");

                // String concatenation writes a null part as the text null, so an entry without a
                // nested value still produces a line.
                CacheFlusher.flushCache2(StringDecoder2.decode(""), type + keyLabel + key + elem + count + group + eventId + title + matches + suffix);
                return;
            }
            // Only type 0 continues past here; other types besides 1 leave without logging.
            if (entry.getEventType() != 0) { return; }
            if (entry.getSubType() == 3) {
                if (entry.getJson() != null) {
                    JSONObject json = entry.getJson();
                    String value = json.optString(StringDecoder2.decode(""));
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder2.decode(""));
                    sb.append(StringDecoder2.decode(""));
                    sb.append(value);
                    long val1 = getPrimaryLong(entry);
                    // A zero long is left out of the line, so the line shows only the values
                    // getPrimaryLong and getSecondaryLong actually found.
                    if (val1 != 0L) {
                        sb.append(StringDecoder2.decode(""));
                        sb.append(val1);
                    }
                    long val2 = getSecondaryLong(entry);
                    if (val2 != 0L) {
                        sb.append(StringDecoder2.decode(""));
                        sb.append(val2);
                    }
                    // StringBuilder.append also writes a null event id or nested value as the text
                    // null rather than failing.
                    String combined = sb.append(StringDecoder2.decode("")).append(entry.getEventId())
                            .append(StringDecoder2.decode("")).append(getNestedStringValue(entry))
                            .append(StringDecoder2.decode("")).toString();
                    CacheFlusher.flushCache2(StringDecoder2.decode(""), combined);
                    return;
                }
                // A subtype 3 entry with no JSON still logs, using a fixed message instead of
                // field values.
                CacheFlusher.flushCache2(StringDecoder2.decode(""), StringDecoder2.decode(""));
            } else {
                StringBuilder sb = new StringBuilder();
                long val2 = getSecondaryLong(entry);
                // Both branches append the request key; val2 only decides which decoded prefix
                // comes before it.
                if (val2 != 0L) {
                    sb.append(StringDecoder2.decode(""));
                    sb.append(StringDecoder2.decode(""));
                    sb.append(getRequestKey(entry));
                } else {
                    sb.append(StringDecoder2.decode(""));
                    sb.append(StringDecoder2.decode(""));
                    sb.append(getRequestKey(entry));
                }
                // The primary long comes after the key and appears only when it is nonzero, just
                // as in the subtype 3 layout.
                long val1 = getPrimaryLong(entry);
                if (val1 != 0L) {
                    sb.append(StringDecoder2.decode(""));
                    sb.append(val1);
                }
                if (val2 != 0L) {
                    sb.append(StringDecoder2.decode(""));
                    sb.append(val2);
                }
                String combined = sb.append(StringDecoder2.decode("")).append(entry.getEventId())
                        .append(StringDecoder2.decode("")).append(getNestedStringValue(entry))
                        .append(StringDecoder2.decode("")).toString();
                CacheFlusher.flushCache2(StringDecoder2.decode(""), combined);
            }
        } catch (Exception e) {
            // Failures from parsing or from CacheFlusher are passed to flushCache4 instead of
            // being thrown.
            CacheFlusher.flushCache4(e.getMessage());
        }
    }

    /**
     * Chooses the outer field by event type, type 1 versus all others, parses it and returns one
     * inner field. A null entry, null JSON or unparsable text returns null, and parse errors are
     * passed to flushCache4.
     */
    private static String getNestedStringValue(CacheEntry entry) {
        if (entry != null) {
            if (entry.getJson() == null) {
                return null;
            } else {
                JSONObject json = entry.getJson();
                String raw = "";
                if (entry.getEventType() == 1) {
                    raw = json.optString(StringDecoder2.decode(""));
                } else {
                    raw = json.optString(StringDecoder2.decode(""));
                }
                try {
                    // A missing outer field leaves raw empty, which fails to parse and ends in the
                    // null return.
                    JSONObject obj = new JSONObject(raw);
                    return obj.optString(StringDecoder2.decode(""));
                } catch (JSONException e) {
                    CacheFlusher.flushCache4(e.getMessage());
                }
            }

        }
        return null;
    }

    /**
     * Subtype 3 entries read the key from their own top-level field, separate from the one all
     * other entries use. Both reads use optString, so a missing field gives an empty string, while
     * a null entry or JSON gives null.
     */
    public static String getRequestKey(CacheEntry entry) {
        if (entry != null) {
            if (entry.getJson() == null) { return null; }
            JSONObject json = entry.getJson();
            if (entry.getSubType() == 3) {
                return json.optString(StringDecoder2.decode(""));
            }
            return json.optString(StringDecoder2.decode(""));
        }
        return null;
    }

    /**
     * Holds the class lock, the same one the trail methods use, while it parses. It returns 0 for
     * a null entry, null JSON, a failed parse or a missing inner field, so 0 can't tell "no
     * retries" apart from "unknown".
     */
    public static synchronized int getRetryCount(CacheEntry entry) {
        if (entry == null) { return 0; }
        if (entry.getJson() == null) { return 0; }
        try {
            JSONObject json = entry.getJson();
            String raw = json.optString(StringDecoder2.decode(""));
            // The inner field name is decoded separately from the outer one before the outer text
            // is parsed.
            String tag = StringDecoder2.decode("");
            JSONObject obj = new JSONObject(raw);
            return obj.optInt(tag);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns -1 for a null entry, null JSON or unparsable nested text, but a missing inner field
     * gives optInt's 0, so 0 and -1 mean different things to callers.
     */
    public static int getErrorCode(CacheEntry entry) {
        if (entry != null) {
            if (entry.getJson() == null) { return -1; }
            JSONObject json = entry.getJson();
            String raw = json.optString(StringDecoder2.decode(""));
            try {
                JSONObject obj = new JSONObject(raw);
                return obj.optInt(StringDecoder2.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * A null map or null key counts as not reserved, so until initReservedKeys has run every key
     * passes the filters in reportEventItem, recordCostAndReport and reportSingleEvent.
     */
    public static boolean isReservedKey(String key) {
        if (reservedKeysMap != null && key != null) {
            boolean flag = reservedKeysMap.containsKey(key);
            return flag;
        }
        return false;
    }

    /**
     * For each non-null entry, records the wait since its wait start time, restarts that clock and
     * then runs reportEventItem on it. Finally the list size is added to the retry counter in
     * TaskDispatcher.stats. Any exception is printed and stops the rest of the loop.
     */
    public static void recordBatchStats(List<CacheEntry> list, int size) {
        try {
            CacheEngine eng = CacheManager.getInstance().getEngine();
            if (!eng.isMetricsEnabled()) { return; }
            for (int i = 0; i < list.size(); i++) {
                CacheEntry entry = list.get(i);
                if (entry != null) {
                    // A start time of 0 means none was set, so such entries are traced but not
                    // counted as waits. For example, a start of 5000 at a current time of 5300
                    // adds 1 to the wait count and 300 to the total wait.
                    if (entry.getWaitStartTime() != 0L) {
                        long duration = System.currentTimeMillis() - entry.getWaitStartTime();
                        MetricsCollector dataStats = TaskDispatcher.stats;
                        dataStats.getWaitCount().incrementAndGet();
                        dataStats.getTotalWait().getAndAdd(duration);
                        // Restarting the clock means a later batch measures only its own wait.
                        entry.setWaitStartTime(System.currentTimeMillis());
                    }
                }
                // Null elements are skipped for tracing as well as for timing.
                if (entry == null) { continue; }
                reportEventItem(entry);
            }
            // Adds list.size(), so null elements are counted here even though they were skipped
            // above.
            TaskDispatcher.stats.getRetryCount().getAndAdd(list.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one top-level string field: null for a null entry or JSON, and an empty string when
     * the field is missing.
     */
    public static String getKeyValue(CacheEntry entry) {
        if (entry != null) {
            if (entry.getJson() == null) { return null; }
            JSONObject json = entry.getJson();
            return json.optString(StringDecoder2.decode(""));
        }
        return null;
    }

    /**
     * Builds one combined log line for a batch. Type 0 entries add their key and longs, or only a
     * key when the subtype is 3. Type 1 entries add an error code and key value, and other types
     * add nothing. The line ends with getStatusText(size), msg and the list size, and nothing is
     * logged when there is no engine, logging is off or the list is null.
     */
    public static void reportBatchLog(List<CacheEntry> list, int size, String msg) {
        CacheEngine eng = CacheManager.getInstance().getEngine();
        if (eng != null) {
            if (!eng.isLogEnabled()) { return; }
            if (list == null) { return; }
            boolean hasData = false;
            StringBuilder sb = new StringBuilder();
            Iterator<CacheEntry> it = list.iterator();
            while (it.hasNext()) {
                CacheEntry entry = it.next();
                if (entry.getEventType() == 0) {
                    JSONObject json = entry.getJson();
                    String reqKey = getRequestKey(entry);
                    // For subtype 3, the key from getRequestKey is replaced by a fresh read of a
                    // top-level field whenever JSON is present.
                    if (entry.getSubType() == 3) {
                        if (json != null) {
                            reqKey = json.optString(StringDecoder2.decode(""));
                        }
                        // The subtype 3 key is written through VideoResetTask.appendField into sb
                        // rather than by direct appends.
                        VideoResetTask.appendField("", sb, reqKey, "");
                    } else {
                        long val1 = getPrimaryLong(entry);
                        long val2 = getSecondaryLong(entry);
                        int retries = getRetryCount(entry);
                        // The primary long is always appended, even when it is 0, unlike in
                        // reportRequest, where zero values are left out.
                        sb.append(StringDecoder2.decode(""));
                        sb.append(val1);
                        sb.append(StringDecoder2.decode(""));
                        sb.append(reqKey);
                        // The secondary long appears only when it is nonzero.
                        if (val2 != 0L) {
                            sb.append(StringDecoder2.decode(""));
                            sb.append(val2);
                        }
                        // A retry count of 0 appends fixed text; any other count is passed with sb
                        // to s9CVfn_2.ufoLg.
                        if (retries == 0) {
                            sb.append(StringDecoder2.decode(""));
                        } else {
                            s9CVfn_2.ufoLg("", sb, retries, "");
                        }
                    }
                    // hasData is set only by type 0 entries, so a batch with no type 0 entries
                    // takes the second flushCache2 call.
                    hasData = true;
                } else if (entry.getEventType() == 1) {
                    // A type 1 entry contributes its error code (-1 when unreadable) and then its
                    // key value.
                    String keyValue = getKeyValue(entry);
                    int code = getErrorCode(entry);
                    sb.append(StringDecoder2.decode(""));
                    sb.append(code);
                    sb.append(StringDecoder2.decode(""));
                    sb.append(keyValue);
                    sb.append(StringDecoder2.decode(""));
                }
            }

            // hasData chooses between the two flushCache2 calls below; each appends sb, the status
            // text, msg and list.size() in the same order.
            if (hasData) {
                CacheFlusher.flushCache2(StringDecoder2.decode(""),
                        StringDecoder2.decode("") + sb + getStatusText(size) + StringDecoder2.decode("") + msg
                        + StringDecoder2.decode("") + list.size());
            } else {
                CacheFlusher.flushCache2(StringDecoder2.decode(""),
                        StringDecoder2.decode("") + sb + getStatusText(size) + StringDecoder2.decode("") + msg
                        + StringDecoder2.decode("") + list.size());
            }
        }
    }

    /**
     * Codes 1 through 7 each return their own decoded label; any other value, including 0 and
     * negative numbers, falls through to the default label.
     */
    public static String getStatusText(int size) {
        switch (size) {
            case 1:
                return StringDecoder2.decode("");
            case 2:
                return StringDecoder2.decode("");
            case 3:
                return StringDecoder2.decode("");
            case 4:
                return StringDecoder2.decode("");
            case 5:
                return StringDecoder2.decode("");
            case 6:
                return StringDecoder2.decode("");
            case 7:
                return StringDecoder2.decode("");
            default:
                return StringDecoder2.decode("");
        }
    }

    /**
     * Pushes one D-trail element built from the request key, the secondary long, the nested key
     * value and param2, joined by decoded separators. Reserved keys, entries that are not type 0
     * and engines with tracing off push nothing.
     */
    private static void reportSingleEvent(CacheEntry entry, String param2, CacheEngine param3) {
        String requestKey = getRequestKey(entry);
        if (isReservedKey(requestKey)) { return; }
        // This parse runs before the type and trace checks, so it happens even for entries that
        // are then skipped; a null result is appended as the text null.
        String value = getNestedKeyValue(entry);
        if (entry.getEventType() != 0) { return; }
        if (!param3.isTraceEnabled()) { return; }
        // FNpy_2.ufoLg's result is chained with append and toString, so the element starts with
        // whatever it builds from requestKey, and the push evicts the oldest D element once ten
        // are held.
        pushRecentKeyD(FNpy_2.ufoLg(requestKey)
                .append(StringDecoder2.decode(""))
                .append(getSecondaryLong(entry))
                .append(StringDecoder2.decode(""))
                .append(value)
                .append(StringDecoder2.decode(""))
                .append(param2)
                .toString());
    }

    /**
     * Logs the enable flag and the status label for size, adding the entry's key value and request
     * key only when each is non-empty.
     */
    public static void reportStateChange(boolean enable, int size, CacheEntry entry) {
        CacheEngine eng = CacheManager.getInstance().getEngine();
        if (eng == null) { return; }
        if (!eng.isLogEnabled()) { return; }

        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decode(""));
        sb.append(enable);
        sb.append(StringDecoder2.decode(""));
        sb.append(getStatusText(size));

        // A null entry is allowed here, because both getters return null and TextUtils.isEmpty
        // skips them.
        String keyValue = getKeyValue(entry);
        if (!TextUtils.isEmpty(keyValue)) {
            sb.append(StringDecoder2.decode(""));
            sb.append(keyValue);
        }

        String reqKey = getRequestKey(entry);
        if (!TextUtils.isEmpty(reqKey)) {
            sb.append(StringDecoder2.decode(""));
            sb.append(reqKey);
        }

        CacheFlusher.flushCache2(StringDecoder2.decode(""), sb.toString());
    }

    public static void recordBatchResult(int resultCode, List<CacheEntry> list, long startTime) {
        CacheEngine engine = CacheManager.getInstance().getEngine();
        // Timing is recorded only when the engine's metrics flag is set; the elapsed time is
        // measured from the caller's startTime.
        if (!engine.isMetricsEnabled()) { return; }
        long cost = System.currentTimeMillis() - startTime;
        // The cost is logged through flushCache for every result, before the hit-or-miss split.
        CacheFlusher.flushCache(StringDecoder2.decode("") + cost);

        // Only 200 counts as a hit: the cost goes to hit latency, the hit count rises by one and
        // the list size is added to two counters.
        if (resultCode == 200) {
            MetricsCollector dataStats = TaskDispatcher.stats;
            dataStats.getTotalHitLatency().getAndAdd(cost);
            dataStats.getHitCount().incrementAndGet();
            dataStats.getCancelCount().getAndAdd(list.size());
            dataStats.getPeakUsage().getAndAdd(list.size());
        } else {
            // Any other code is first logged through flushCache4, then counted as a miss.
            CacheFlusher.flushCache4(StringDecoder2.decode("") + resultCode
                    + StringDecoder2.decode(""));

            // -1 adds the list size to the open counter, while every other failure code adds it to
            // the sum-latency counter. For example, code 500 with 3 entries and a cost of 120 adds
            // 3 there, 120 to miss latency and 1 to the miss count.
            if (resultCode == -1) {
                TaskDispatcher.stats.getOpenCount().getAndAdd(list.size());
            } else {
                TaskDispatcher.stats.getSumLatency().getAndAdd(list.size());
            }

            MetricsCollector dataStats = TaskDispatcher.stats;
            dataStats.getTotalMissLatency().getAndAdd(cost);
            dataStats.getMissCount().incrementAndGet();
        }
    }

    /**
     * Forwards each non-null entry, together with param3, to reportSingleEvent, but only when an
     * engine exists with metrics enabled. The trace flag is checked again for each entry inside
     * reportSingleEvent.
     */
    public static void reportListEvents(List<CacheEntry> list, String param3) {
        try {
            CacheEngine eng = CacheManager.getInstance().getEngine();
            if (eng == null) { return; }
            boolean varBool = eng.isMetricsEnabled();
            if (!varBool) { return; }
            if (list == null) { return; }

            for (CacheEntry entry : list) {
                // Null elements are skipped, so one missing entry doesn't stop the rest of the
                // list.
                if (entry == null) { continue; }
                reportSingleEvent(entry, param3, eng);
            }
        } catch (Exception e) {
            // Any failure in the loop is passed to flushCache4, and the entries after it are not
            // processed.
            CacheFlusher.flushCache4(e.getMessage());
        }
    }
}
