// Stand-in for ConstraintLayout's obfuscated ChainHead: the chain's widgets, counts and flags.
package constraints;

import java.util.ArrayList;

/**
 * Nothing here fills these fields; ConstraintLayout's ChainHead computes them from the chain it is
 * built for.
 */
public class ChainHead {
    public ConstraintWidget a;
    public ConstraintWidget b;
    public ConstraintWidget c;
    public ConstraintWidget d;
    public ConstraintWidget e;
    public ConstraintWidget f;
    public ConstraintWidget g;
    public ArrayList<ConstraintWidget> h;
    public int i;
    public int j;
    public float k;
    public int l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;

}
