// Stand-in for ConstraintLayout's obfuscated ConstraintWidget: the chain fields, under their obfuscated names.
package constraints;

public class ConstraintWidget {
    public final ConstraintAnchor[] S = {new ConstraintAnchor(this), new ConstraintAnchor(this), new ConstraintAnchor(this), new ConstraintAnchor(this)};
    public final int[] V = new int[2];
    public final int[] u = new int[2];
    public final float[] n0 = new float[2];
    public final ConstraintWidget[] p0 = new ConstraintWidget[2];
    public final ConstraintWidget[] o0 = new ConstraintWidget[2];
    public final boolean[] U = new boolean[2];
    public final int[] size = new int[2];
    public int j0;
    public int l0;
    public int m0;
    public float g0 = 0.5f;
    public float h0 = 0.5f;

    public int h(int orientation) { return j0 == 8 ? 0 : size[orientation]; }
}
