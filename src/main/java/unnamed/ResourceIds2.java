/*
 * Holds three fixed integer resource ID constants.
 */
package unnamed;

public final class ResourceIds2 {
    public static final int gdt_ic_express_pause = 2131165304;

    public static final int gdt_ic_express_play = 2131165305;

    public static final int tt_gdt_logo = 2131165642;
}
