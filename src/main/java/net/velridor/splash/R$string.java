/*
 * Integer string resource IDs, passed to getString or to widgets that take a resource ID, so the
 * text itself is read from the packaged resources at run time.
 */
package net.velridor.splash;

public final class R$string {
    public static final int admob_test_devices=0x7f060002;
    public static final int admob_unit_id=0x7f060000;
    public static final int admob_unit_id_no_switch=0x7f060001;
    public static final int app_name=0x7f060003;
    /**
     * The four dialog_back_top entries are separate strings for the title, the message and both
     * buttons, each looked up by its own ID.
     */
    public static final int dialog_back_top_message=0x7f060005;
    public static final int dialog_back_top_negative=0x7f060007;
    public static final int dialog_back_top_positive=0x7f060006;
    public static final int dialog_back_top_title=0x7f060004;
    public static final int msg_error_no_external_storage=0x7f060010;
    public static final int msg_error_out_of_memory=0x7f06000d;
    public static final int msg_error_temp_dir=0x7f06000e;
    public static final int msg_error_temp_file=0x7f06000f;
    public static final int msg_load_fail=0x7f060009;
    public static final int msg_loading=0x7f060008;
    public static final int msg_saved=0x7f06000b;
    public static final int msg_saved_fail=0x7f06000c;
    public static final int msg_saving=0x7f06000a;
}
