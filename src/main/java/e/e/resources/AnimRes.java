package e.e.resources;

import com.obdera.accmobile.R;

public final class AnimRes {

	public static final int in_from_down = 2130772035;

	public static final int out_to_down = 2130772057;

	public static final int tutorail_rotate = 2130772098;

	// Animations the player and question screens name; their values come from R.
	public static final int briderix_animation_promote = R.anim.briderix_animation_promote;
	public static final int player_popup_toast_anim = R.anim.player_popup_toast_anim;
	public static final int rotate_loading_circle = R.anim.rotate_loading_circle;
}
