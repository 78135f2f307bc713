/*
 * Publishes three integer view-tag identifiers as public static fields, which are not final.
 */
package androidx.fragment;

public final class R$id {

	public static int fragment_container_view_tag = 2131362548;

	public static int special_effects_controller_view_tag = 2131363217;

	public static int visible_removing_fragment_view_tag = 2131363506;

}
