/*
 * Holds five lists of any element type exactly as passed, with no copying and no null checks,
 * behind the Config interface.
 */
package callbacks;

import java.util.List;

/**
 * A config of five lists; the default config has all five empty.
 */
final class ConfigImpl implements Config {
    private final List<?> first;
    private final List<?> second;
    private final List<?> third;
    private final List<?> fourth;
    private final List<?> fifth;

    ConfigImpl(List<?> first, List<?> second, List<?> third, List<?> fourth, List<?> fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
