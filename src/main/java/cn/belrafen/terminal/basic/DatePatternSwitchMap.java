/*
 * Maps Date.pattern ordinals to case numbers 1, 2 and 3 for three constants, and every other
 * constant keeps the array default 0.
 */
package cn.belrafen.terminal.basic;

/**
 * Maps Date.pattern ordinals to switch case indices.
 */
class DatePatternSwitchMap {

    static final int[] patternOrdinals = new int[Date.pattern.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing from Date.pattern at run
        // time leaves only its own slot at 0.
        try {
            patternOrdinals[Date.pattern.MONTH_DAY.ordinal()] = 1;
        } catch (java.lang.NoSuchFieldError ex) {
        }
        try {
            patternOrdinals[Date.pattern.YEAR_MONTH_WITHOUT_UNDERLINE.ordinal()] = 2;
        } catch (java.lang.NoSuchFieldError ex) {
        }
        try {
            patternOrdinals[Date.pattern.YEAR_MONTH_DAY_HH_MM_SS.ordinal()] = 3;
        } catch (java.lang.NoSuchFieldError ex) {
        }
    }
}
