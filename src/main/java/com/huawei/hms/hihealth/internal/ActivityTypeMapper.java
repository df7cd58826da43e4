/*
 * Translates between integer activity ids and their string names using two static lookup tables
 * that are filled once when the class loads and only read afterwards. When a key is missing,
 * getIdByName and getNameById each fall back to the entry for id 0, "unknown", so the two
 * directions stay consistent even for bad input. getMimeType builds a MIME type string by
 * appending a caller-supplied suffix to a fixed prefix. No call order is needed, because the
 * static block runs before any method can be used.
 */
package com.huawei.hms.hihealth.internal;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, and the class carries no per-instance state.
 */
public final class ActivityTypeMapper {
    /**
     * Id-to-name table, read by getNameById. It must be the exact inverse of nameToId: every id
     * here pairs with one name, and that name must map back to the same id there.
     */
    private static final Map<Integer, String> idToName = new HashMap<>();
    /**
     * Name-to-id table, read by getIdByName. Keys are compared with String.equals, so "Running"
     * and "running " are not found.
     */
    private static final Map<String, Integer> nameToId = new HashMap<>();

    static {
        // Ids 0 through 96 are filled in one unbroken run, followed by one entry far outside it.
        // Id 0 is the "unknown" entry that both lookup methods also return on a miss, so it must
        // stay at 0 with that name.
        idToName.put(Integer.valueOf(0), "unknown");
        idToName.put(Integer.valueOf(1), "aerobics");
        idToName.put(Integer.valueOf(2), "archery");
        idToName.put(Integer.valueOf(3), "badminton");
        idToName.put(Integer.valueOf(4), "baseball");
        idToName.put(Integer.valueOf(5), "basketball");
        idToName.put(Integer.valueOf(6), "biathlon");
        // Dotted names such as this one are plain keys. Nothing here splits on the dot, so
        // "football.soccer" and a bare "football" are unrelated, and "football" is not a key at
        // all.
        idToName.put(Integer.valueOf(7), "boxing");
        idToName.put(Integer.valueOf(8), "calisthenics");
        idToName.put(Integer.valueOf(9), "circuit_training");
        idToName.put(Integer.valueOf(10), "cricket");
        idToName.put(Integer.valueOf(11), "crossfit");
        idToName.put(Integer.valueOf(12), "curling");
        idToName.put(Integer.valueOf(13), "cycling");
        idToName.put(Integer.valueOf(14), "dancing");
        idToName.put(Integer.valueOf(15), "diving");
        idToName.put(Integer.valueOf(16), "elevator");
        idToName.put(Integer.valueOf(17), "elliptical");
        idToName.put(Integer.valueOf(18), "ergometer");
        idToName.put(Integer.valueOf(19), "escalator");
        idToName.put(Integer.valueOf(20), "fencing");
        idToName.put(Integer.valueOf(21), "football.american");
        idToName.put(Integer.valueOf(22), "football.australian");
        idToName.put(Integer.valueOf(23), "football.soccer");
        idToName.put(Integer.valueOf(24), "flying_disc");
        idToName.put(Integer.valueOf(25), "gardening");
        idToName.put(Integer.valueOf(26), "golf");
        idToName.put(Integer.valueOf(27), "gymnastics");
        idToName.put(Integer.valueOf(28), "handball");
        idToName.put(Integer.valueOf(29), "interval_training.high_intensity");
        idToName.put(Integer.valueOf(30), "hiking");
        idToName.put(Integer.valueOf(31), "hockey");
        idToName.put(Integer.valueOf(32), "horse_riding");
        idToName.put(Integer.valueOf(33), "housework");
        idToName.put(Integer.valueOf(34), "ice_skating");
        idToName.put(Integer.valueOf(35), "in_vehicle");
        idToName.put(Integer.valueOf(36), "interval_training");
        idToName.put(Integer.valueOf(37), "jumping_rope");
        idToName.put(Integer.valueOf(38), "kayaking");
        idToName.put(Integer.valueOf(39), "kettlebell_training");
        idToName.put(Integer.valueOf(40), "kickboxing");
        idToName.put(Integer.valueOf(41), "kitesurfing");
        idToName.put(Integer.valueOf(42), "martial_arts");
        idToName.put(Integer.valueOf(43), "meditation");
        idToName.put(Integer.valueOf(44), "martial_arts.mixed");
        idToName.put(Integer.valueOf(45), "on_foot");
        idToName.put(Integer.valueOf(46), "other");
        idToName.put(Integer.valueOf(47), "p90x");
        idToName.put(Integer.valueOf(48), "paragliding");
        idToName.put(Integer.valueOf(49), "pilates");
        idToName.put(Integer.valueOf(50), "polo");
        idToName.put(Integer.valueOf(51), "racquetball");
        idToName.put(Integer.valueOf(52), "rock_climbing");
        idToName.put(Integer.valueOf(53), "rowing");
        idToName.put(Integer.valueOf(54), "rowing.machine");
        idToName.put(Integer.valueOf(55), "rugby");
        idToName.put(Integer.valueOf(56), "running");
        idToName.put(Integer.valueOf(57), "running.machine");
        idToName.put(Integer.valueOf(58), "sailing");
        idToName.put(Integer.valueOf(59), "scuba_diving");
        idToName.put(Integer.valueOf(60), "scooter_riding");
        idToName.put(Integer.valueOf(61), "skateboarding");
        idToName.put(Integer.valueOf(62), "skating");
        idToName.put(Integer.valueOf(63), "skiing");
        idToName.put(Integer.valueOf(64), "sledding");
        // The sleep ids 65 to 69 share the "sleep" prefix only in text; a lookup of "sleep.deep"
        // returns 67, not 65.
        idToName.put(Integer.valueOf(65), "sleep");
        idToName.put(Integer.valueOf(66), "sleep.light");
        idToName.put(Integer.valueOf(67), "sleep.deep");
        idToName.put(Integer.valueOf(68), "sleep.rem");
        idToName.put(Integer.valueOf(69), "sleep.awake");
        idToName.put(Integer.valueOf(70), "snowboarding");
        idToName.put(Integer.valueOf(71), "snowmobile");
        idToName.put(Integer.valueOf(72), "snowshoeing");
        idToName.put(Integer.valueOf(73), "softball");
        idToName.put(Integer.valueOf(74), "squash");
        idToName.put(Integer.valueOf(75), "stair_climbing");
        idToName.put(Integer.valueOf(76), "stair_climbing.machine");
        idToName.put(Integer.valueOf(77), "standup_paddleboarding");
        idToName.put(Integer.valueOf(78), "still");
        idToName.put(Integer.valueOf(79), "strength_training");
        idToName.put(Integer.valueOf(80), "surfing");
        idToName.put(Integer.valueOf(81), "swimming");
        idToName.put(Integer.valueOf(82), "swimming.pool");
        idToName.put(Integer.valueOf(83), "swimming.open_water");
        idToName.put(Integer.valueOf(84), "table_tennis");
        idToName.put(Integer.valueOf(85), "team_sports");
        idToName.put(Integer.valueOf(86), "tennis");
        idToName.put(Integer.valueOf(87), "tilting");
        idToName.put(Integer.valueOf(88), "volleyball");
        idToName.put(Integer.valueOf(89), "wakeboarding");
        idToName.put(Integer.valueOf(90), "walking");
        idToName.put(Integer.valueOf(91), "water_polo");
        idToName.put(Integer.valueOf(92), "weightlifting");
        idToName.put(Integer.valueOf(93), "wheelchair");
        idToName.put(Integer.valueOf(94), "windsurfing");
        idToName.put(Integer.valueOf(95), "yoga");
        idToName.put(Integer.valueOf(96), "zumba");
        // This id sits outside the 0 to 96 run, so code that assumes ids are contiguous or below
        // 97 would miss it. getNameById(97) returns "unknown", while getNameById(10001) returns
        // "cycling_indoor".
        idToName.put(Integer.valueOf(10001), "cycling_indoor");
        // The reverse table repeats every pair above with key and value swapped. When adding or
        // changing an activity, edit both blocks; otherwise one direction will resolve and the
        // other will fall back to 0 or "unknown".
        nameToId.put("unknown", Integer.valueOf(0));
        nameToId.put("aerobics", Integer.valueOf(1));
        nameToId.put("archery", Integer.valueOf(2));
        nameToId.put("badminton", Integer.valueOf(3));
        nameToId.put("baseball", Integer.valueOf(4));
        nameToId.put("basketball", Integer.valueOf(5));
        nameToId.put("biathlon", Integer.valueOf(6));
        nameToId.put("boxing", Integer.valueOf(7));
        nameToId.put("calisthenics", Integer.valueOf(8));
        nameToId.put("circuit_training", Integer.valueOf(9));
        nameToId.put("cricket", Integer.valueOf(10));
        nameToId.put("crossfit", Integer.valueOf(11));
        nameToId.put("curling", Integer.valueOf(12));
        nameToId.put("cycling", Integer.valueOf(13));
        nameToId.put("dancing", Integer.valueOf(14));
        nameToId.put("diving", Integer.valueOf(15));
        nameToId.put("elevator", Integer.valueOf(16));
        nameToId.put("elliptical", Integer.valueOf(17));
        nameToId.put("ergometer", Integer.valueOf(18));
        nameToId.put("escalator", Integer.valueOf(19));
        nameToId.put("fencing", Integer.valueOf(20));
        nameToId.put("football.american", Integer.valueOf(21));
        nameToId.put("football.australian", Integer.valueOf(22));
        nameToId.put("football.soccer", Integer.valueOf(23));
        nameToId.put("flying_disc", Integer.valueOf(24));
        nameToId.put("gardening", Integer.valueOf(25));
        nameToId.put("golf", Integer.valueOf(26));
        nameToId.put("gymnastics", Integer.valueOf(27));
        nameToId.put("handball", Integer.valueOf(28));
        nameToId.put("interval_training.high_intensity", Integer.valueOf(29));
        nameToId.put("hiking", Integer.valueOf(30));
        nameToId.put("hockey", Integer.valueOf(31));
        nameToId.put("horse_riding", Integer.valueOf(32));
        nameToId.put("housework", Integer.valueOf(33));
        nameToId.put("ice_skating", Integer.valueOf(34));
        nameToId.put("in_vehicle", Integer.valueOf(35));
        nameToId.put("interval_training", Integer.valueOf(36));
        nameToId.put("jumping_rope", Integer.valueOf(37));
        nameToId.put("kayaking", Integer.valueOf(38));
        nameToId.put("kettlebell_training", Integer.valueOf(39));
        nameToId.put("kickboxing", Integer.valueOf(40));
        nameToId.put("kitesurfing", Integer.valueOf(41));
        nameToId.put("martial_arts", Integer.valueOf(42));
        nameToId.put("meditation", Integer.valueOf(43));
        nameToId.put("martial_arts.mixed", Integer.valueOf(44));
        nameToId.put("on_foot", Integer.valueOf(45));
        nameToId.put("other", Integer.valueOf(46));
        nameToId.put("p90x", Integer.valueOf(47));
        nameToId.put("paragliding", Integer.valueOf(48));
        nameToId.put("pilates", Integer.valueOf(49));
        nameToId.put("polo", Integer.valueOf(50));
        nameToId.put("racquetball", Integer.valueOf(51));
        nameToId.put("rock_climbing", Integer.valueOf(52));
        nameToId.put("rowing", Integer.valueOf(53));
        nameToId.put("rowing.machine", Integer.valueOf(54));
        nameToId.put("rugby", Integer.valueOf(55));
        nameToId.put("running", Integer.valueOf(56));
        nameToId.put("running.machine", Integer.valueOf(57));
        nameToId.put("sailing", Integer.valueOf(58));
        nameToId.put("scuba_diving", Integer.valueOf(59));
        nameToId.put("scooter_riding", Integer.valueOf(60));
        nameToId.put("skateboarding", Integer.valueOf(61));
        nameToId.put("skating", Integer.valueOf(62));
        nameToId.put("skiing", Integer.valueOf(63));
        nameToId.put("sledding", Integer.valueOf(64));
        nameToId.put("sleep", Integer.valueOf(65));
        nameToId.put("sleep.light", Integer.valueOf(66));
        nameToId.put("sleep.deep", Integer.valueOf(67));
        nameToId.put("sleep.rem", Integer.valueOf(68));
        nameToId.put("sleep.awake", Integer.valueOf(69));
        nameToId.put("snowboarding", Integer.valueOf(70));
        nameToId.put("snowmobile", Integer.valueOf(71));
        nameToId.put("snowshoeing", Integer.valueOf(72));
        nameToId.put("softball", Integer.valueOf(73));
        nameToId.put("squash", Integer.valueOf(74));
        nameToId.put("stair_climbing", Integer.valueOf(75));
        nameToId.put("stair_climbing.machine", Integer.valueOf(76));
        nameToId.put("standup_paddleboarding", Integer.valueOf(77));
        nameToId.put("still", Integer.valueOf(78));
        nameToId.put("strength_training", Integer.valueOf(79));
        nameToId.put("surfing", Integer.valueOf(80));
        nameToId.put("swimming", Integer.valueOf(81));
        nameToId.put("swimming.pool", Integer.valueOf(82));
        nameToId.put("swimming.open_water", Integer.valueOf(83));
        nameToId.put("table_tennis", Integer.valueOf(84));
        nameToId.put("team_sports", Integer.valueOf(85));
        nameToId.put("tennis", Integer.valueOf(86));
        nameToId.put("tilting", Integer.valueOf(87));
        nameToId.put("volleyball", Integer.valueOf(88));
        nameToId.put("wakeboarding", Integer.valueOf(89));
        nameToId.put("walking", Integer.valueOf(90));
        nameToId.put("water_polo", Integer.valueOf(91));
        nameToId.put("weightlifting", Integer.valueOf(92));
        nameToId.put("wheelchair", Integer.valueOf(93));
        nameToId.put("windsurfing", Integer.valueOf(94));
        nameToId.put("yoga", Integer.valueOf(95));
        nameToId.put("zumba", Integer.valueOf(96));
        nameToId.put("cycling_indoor", Integer.valueOf(10001));
    }

    /**
     * Returns the id for an activity name, or 0 for anything it cannot resolve. Because 0 is also
     * the id of "unknown", callers cannot tell a genuine "unknown" from a failed lookup. Example:
     * "walking" gives 90, while "Walking" gives 0.
     */
    public static int getIdByName(String str) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the map. A whitespace
        // string such as " " passes this check, then misses in the map and also gives 0.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // Checking the key first keeps get from returning null, which intValue() would otherwise
        // turn into a NullPointerException.
        if (nameToId.containsKey(str)) {
            return nameToId.get(str).intValue();
        }
        return 0;
    }

    /**
     * Returns the name for an id, or "unknown" when the id has no entry, which covers negatives,
     * gaps such as 97 and anything above 10001. Paired with getIdByName, a known name round-trips:
     * "yoga" goes to 95 and back to "yoga".
     */
    public static String getNameById(int i) {
        // Boxing i to Integer lets the lookup use Integer.equals, so the numeric value, not object
        // identity, decides the match.
        if (idToName.containsKey(Integer.valueOf(i))) {
            return idToName.get(Integer.valueOf(i));
        }
        return "unknown";
    }

    /**
     * Appends the argument to a fixed vendor MIME prefix without checking its content.
     * String.valueOf turns null into the text "null", so a null argument yields the prefix
     * followed by "null" rather than throwing.
     */
    public static String getMimeType(String mineTypeRelation) {
        return "vnd.huawei.hihealth.activity/".concat(String.valueOf(mineTypeRelation));
    }
}
