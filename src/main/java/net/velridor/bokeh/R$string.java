/*
 * Declares int constants for displayed text: load and save messages, error messages, dialog
 * titles, bodies and button labels, the app name and ad settings. Values do not follow name order
 * here: dialog_save_message is 2131099700 while dialog_apply_message is 2131099693.
 */
package net.velridor.bokeh;

public final class R$string {
    /**
     * The load and save messages run 2131099656 to 2131099660 as loading, load_fail, saving,
     * saved, saved_fail. The four msg_error_ constants continue at 661 to 664.
     */
    public static final int msg_saved_fail = 2131099660;
    public static final int msg_saved = 2131099659;
    public static final int msg_saving = 2131099658;
    public static final int msg_load_fail = 2131099657;
    public static final int msg_loading = 2131099656;
    public static final int dialog_back_top_title = 2131099652;
    public static final int dialog_back_top_positive = 2131099654;
    public static final int dialog_back_top_negative = 2131099655;
    public static final int app_name = 2131099651;
    public static final int dialog_back_top_message = 2131099653;
    public static final int admob_unit_id_no_switch = 2131099649;
    public static final int admob_test_devices = 2131099650;
    public static final int admob_unit_id = 2131099648;
    public static final int msg_error_out_of_memory = 2131099661;
    public static final int msg_error_temp_dir = 2131099662;
    public static final int msg_error_temp_file = 2131099663;
    public static final int msg_error_no_external_storage = 2131099664;
    /**
     * The dialog texts from 2131099690 to 2131099704 come as message, positive, negative groups.
     * back_main takes 690 to 692. apply takes 693 to 697, with its alpha and blur message variants
     * at 694 and 695 before its two labels. save takes 700 to 702. The two size pairs,
     * dialog_top_select_size_ and dialog_aspect_, are separate constants.
     */
    public static final int dialog_save_message = 2131099700;
    public static final int dialog_apply_message = 2131099693;
    public static final int dialog_apply_message_blur = 2131099695;
    public static final int dialog_back_main_positive = 2131099691;
    public static final int dialog_back_main_negative = 2131099692;
    public static final int dialog_apply_positive = 2131099696;
    public static final int dialog_aspect_full = 2131099703;
    public static final int dialog_apply_message_alpha = 2131099694;
    public static final int dialog_aspect_square = 2131099704;
    public static final int dialog_back_main_message = 2131099690;
    public static final int dialog_top_select_size_full = 2131099698;
    public static final int dialog_save_positive = 2131099701;
    public static final int dialog_save_negative = 2131099702;
    public static final int dialog_top_select_size_square = 2131099699;
    public static final int dialog_apply_negative = 2131099697;
}
