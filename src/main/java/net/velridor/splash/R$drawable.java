/*
 * Integer resource IDs for the app's drawable images, one constant per resource name, used
 * wherever a drawable is set or loaded by ID.
 */
package net.velridor.splash;

/**
 * These IDs must match the packaged resource table; editing a number by hand makes a lookup fail
 * or return a different resource.
 */
public final class R$drawable {
    public static final int help_main_effect=0x7f02037c;
    public static final int help_main_help=0x7f02037d;
    public static final int help_main_p_e_m=0x7f02037e;
    public static final int help_main_pen_size=0x7f02037f;
    public static final int help_main_save=0x7f020380;
    public static final int help_main_top=0x7f020381;
    public static final int help_main_undo=0x7f020382;
    public static final int main_eraser=0x7f0203b3;
    /**
     * Several names come in base and _selected pairs, such as main_eraser and
     * main_eraser_selected, and each member of a pair is a separate resource with its own ID.
     */
    public static final int main_eraser_selected=0x7f0203b4;
    public static final int main_hand=0x7f0203b9;
    public static final int main_hand_selected=0x7f0203ba;
    public static final int main_help=0x7f0203bd;
    public static final int main_help_selected=0x7f0203be;
    public static final int main_home=0x7f0203bf;
    public static final int main_home_selected=0x7f0203c2;
    public static final int main_next=0x7f0203ce;
    public static final int main_next_selected=0x7f0203cf;
    public static final int main_pen=0x7f0203d4;
    public static final int main_pen_selected=0x7f0203d5;
    public static final int main_undo=0x7f0203df;
    public static final int main_undo_selected=0x7f0203e0;
    public static final int pattern_close=0x7f0203e9;
    public static final int pattern_close_selected=0x7f0203ea;
    public static final int pattern_open=0x7f0203eb;
    public static final int pattern_open_selected=0x7f0203ec;
    public static final int pattern_size=0x7f0203ed;
    public static final int pattern_size_selected=0x7f0203ee;
    /**
     * The shashin_ numbers skip 02, 05 and 09; only the names listed here have IDs.
     */
    public static final int shashin_01=0x7f020484;
    public static final int shashin_03=0x7f020485;
    public static final int shashin_04=0x7f020486;
    public static final int shashin_06=0x7f020487;
    public static final int shashin_07=0x7f020488;
    public static final int shashin_08=0x7f020489;
    public static final int shashin_10=0x7f02048a;
}
