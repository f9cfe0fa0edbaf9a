// Stand-in for the redmadrobot input-mask library: how well a mask format fits the text in the
// field (the listener uses the format with the highest affinity).
package com.redmadrobot.inputmask.helper;

/**
 * Only PREFIX is here; the library has other strategies too.
 */
public enum AffinityCalculationStrategy {

    // The number of leading characters of the text that match the format's fixed prefix (the
    // characters before its first [..] group)
    PREFIX {
        @Override
        public int calculateAffinity(String format, String text) {
            int group = format.indexOf('[');
            String prefix = group < 0 ? format : format.substring(0, group);
            int matched = 0;
            while (matched < prefix.length() && matched < text.length()
                    && prefix.charAt(matched) == text.charAt(matched)) {
                matched++;
            }
            return matched;
        }
    };

    public abstract int calculateAffinity(String format, String text);
}
