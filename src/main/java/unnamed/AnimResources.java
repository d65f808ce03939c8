/*
 * Maps animation names to fixed int ids, grouped by name prefix; the class has no behavior beyond
 * these static final fields.
 */
package unnamed;

/**
 * Each field is a static final int with a constant initializer, so Java copies its value into any
 * class that reads it; a changed value reaches a reader only once that reader is recompiled.
 */
public final class AnimResources
{
  /**
   * The abc_ group starts the range; each following id is one more than the one before it, up to
   * the first gap.
   */
  public static final int abc_fade_in = 2130771968;
  public static final int abc_fade_out = 2130771969;
  public static final int abc_grow_fade_in_from_bottom = 2130771970;
  public static final int abc_popup_enter = 2130771971;
  public static final int abc_popup_exit = 2130771972;
  public static final int abc_shrink_fade_out_from_bottom = 2130771973;
  public static final int abc_slide_in_bottom = 2130771974;
  public static final int abc_slide_in_top = 2130771975;
  public static final int abc_slide_out_bottom = 2130771976;
  public static final int abc_slide_out_top = 2130771977;
  public static final int abc_tooltip_enter = 2130771978;
  public static final int abc_tooltip_exit = 2130771979;
  public static final int bullet_bottom_dialog_enter = 2130771980;
  public static final int bullet_bottom_dialog_exit = 2130771981;
  /**
   * The cj_pay_ ids continue the same run, up to 2130771992.
   */
  public static final int cj_pay_activity_add_in_animation = 2130771982;
  public static final int cj_pay_activity_fade_in_animation = 2130771983;
  public static final int cj_pay_activity_fade_out_animation = 2130771984;
  public static final int cj_pay_activity_remove_out_animation = 2130771985;
  public static final int cj_pay_expo_easeout_interpolator = 2130771986;
  public static final int cj_pay_fragment_down_out_animation = 2130771987;
  public static final int cj_pay_fragment_up_in_animation = 2130771988;
  public static final int cj_pay_quadratic_easein_interpolator = 2130771989;
  public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130771990;
  public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130771991;
  public static final int cj_pay_slide_right_in = 2130771992;
  /**
   * The run jumps from 2130771992 to 2130771997 here, so ids in between belong to no field of this
   * class; stepping through ids by adding one would reach unlisted values.
   */
  public static final int ec_alpha_in = 2130771997;
  public static final int ec_alpha_out = 2130771998;
  public static final int ec_base_enter = 2130771999;
  public static final int ec_base_exit = 2130772000;
  public static final int ec_bottom_in = 2130772001;
  public static final int ec_bottom_out = 2130772002;
  public static final int ec_commerce_activity_in = 2130772003;
  public static final int ec_commerce_activity_out = 2130772004;
  public static final int ec_commerce_pre_out = 2130772005;
  public static final int ec_pop_bottom_in = 2130772006;
  public static final int ec_pop_bottom_out = 2130772007;
  public static final int ec_pop_slide_in = 2130772008;
  public static final int ec_pop_slide_out = 2130772009;
  public static final int ec_slide_in = 2130772010;
  public static final int ec_slide_out = 2130772011;
  public static final int ec_zoom_in = 2130772012;
  public static final int ec_zoom_out = 2130772013;
  /**
   * Another gap: ec_zoom_out ends at 2130772013 and this group resumes at 2130772018.
   */
  public static final int shopping_popup_fade_in = 2130772018;
  public static final int shopping_popup_fade_out = 2130772019;
}
