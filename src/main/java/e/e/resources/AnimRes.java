package e.e.resources;

public final class AnimRes {

	public static final int in_from_down = 2130772035;

	public static final int out_to_down = 2130772057;

	public static final int tutorail_rotate = 2130772098;

}
