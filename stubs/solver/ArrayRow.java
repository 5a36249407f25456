// Stand-in for ConstraintLayout's obfuscated solver row: kind (0 =, 1 >=, -1 <=) of sum(coef * var) and constant b.
package solver;

import java.util.LinkedHashMap;

public class ArrayRow {
    public float b;
    public final Variables d = new Variables();
    public int kind;
    public int strength;

    public static final class Variables extends LinkedHashMap<SolverVariable, Float> {
        public void d(SolverVariable variable, float coefficient) { merge(variable, coefficient, Float::sum); }
    }
}
