/*
 * Loads a whitespace-separated table from a classpath resource once, when the class is first used,
 * mapping each item id to a maximum proficiency and a maximum damage bonus in percent. The lookups
 * read only that map. Ids not in the table act as having no proficiency: they give 0, 0.0 and a
 * multiplier of 1.0.
 */
package org.evsazo.epca.impl.data;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 物品熟练度表（data/epca/item_proficiency.txt）
 * 每行：物品ID 最大熟练度 最大伤害加成(%)
 */
public class ItemProficiencyManager {

    private record Entry(int maxProficiency, float maxDamageBonusPercent) {
    }

    private static final Map<String, Entry> TABLE = load();

    private static Map<String, Entry> load() {
        Map<String, Entry> table = new HashMap<>();
        try (InputStream in = ItemProficiencyManager.class.getResourceAsStream("/data/epca/item_proficiency.txt")) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                // Text after '#' is dropped, and trim removes a trailing \r from CRLF files. Blank
                // lines, comment-only lines and lines without exactly three fields are skipped. A
                // later line for the same id replaces an earlier one.
                String[] cols = line.split("#")[0].trim().split("\\s+");
                if (cols.length == 3) {
                    // A field that is not a number throws here during static initialisation, so
                    // the class itself fails to load.
                    table.put(cols[0], new Entry(Integer.parseInt(cols[1]), Float.parseFloat(cols[2])));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return table;
    }

    public static boolean hasProficiency(String itemId) {
        return TABLE.containsKey(itemId);
    }

    public static int getMaxProficiency(String itemId) {
        Entry entry = TABLE.get(itemId);
        return entry == null ? 0 : entry.maxProficiency();
    }

    public static float getMaxDamageBonusPercent(String itemId) {
        Entry entry = TABLE.get(itemId);
        return entry == null ? 0.0f : entry.maxDamageBonusPercent();
    }

    /**
     * 伤害倍率：随熟练度线性成长，满熟练度时为 1 + 最大加成
     */
    public static float getDamageMultiplier(String itemId, int proficiency) {
        int max = getMaxProficiency(itemId);
        // This also covers a listed item whose maximum is 0 or less, which keeps the division
        // below from dividing by zero.
        if (max <= 0) {
            return 1.0f;
        }
        // Proficiency is clamped to 0..max. For example, with max 100 and bonus 20, proficiency 50
        // gives 1 + 0.2 * 0.5 = 1.1, 150 gives 1.2 and -5 gives 1.0.
        float progress = (float) Math.max(0, Math.min(proficiency, max)) / max;
        return 1.0f + getMaxDamageBonusPercent(itemId) / 100.0f * progress;
    }
}
