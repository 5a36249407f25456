// Stand-in for ConstraintLayout's obfuscated ConstraintAnchor: owner d, target f, variable i, margin d().
package constraints;

import solver.SolverVariable;

public class ConstraintAnchor {
    public final ConstraintWidget d;
    public ConstraintAnchor f;
    public SolverVariable i = new SolverVariable();
    public int margin;

    public ConstraintAnchor(ConstraintWidget owner) { d = owner; }

    public int d() { return margin; }
}
