/*
 * Defines five fixed policy modes, each with a numeric level, an enabled flag and a strict flag;
 * only SECURE is strict and only LOCKED is disabled.
 */
package app.policy;

public class PolicyMode {
    public static final PolicyMode DEFAULT = new PolicyMode(0, true, false);

    public static final PolicyMode SECURE = new PolicyMode(1, true, true);

    public static final PolicyMode LOCKED = new PolicyMode(2, false, false);

    public static final PolicyMode LOCAL = new PolicyMode(3, true, false);

    public static final PolicyMode REMOTE = new PolicyMode(4, true, false);

    /**
     * Listed in level order, so VALUES[level] gives the mode for levels 0 to 4.
     */
    public static final PolicyMode[] VALUES = {
            DEFAULT,
            SECURE,
            LOCKED,
            LOCAL,
            REMOTE};

    /**
     * Protected, so new modes come only from this class, its subclasses or its package.
     */
    protected PolicyMode(final int level, final boolean enabled, final boolean strict) {
        this.level = level;
        this.enabled = enabled;
        this.strict = strict;
    }

    public final int level;
    public final boolean enabled;
    public final boolean strict;
}
