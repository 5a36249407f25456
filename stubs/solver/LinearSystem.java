// Stand-in for ConstraintLayout's obfuscated LinearSystem: collects the rows the chain code adds.
package solver;

import java.util.ArrayList;

public class LinearSystem {
    public final ArrayList<ArrayRow> rows = new ArrayList<>();

    public ArrayRow l() { return new ArrayRow(); }

    /**
     * This only appends the row, where ConstraintLayout's system also adds it to its solver.
     */
    public void c(ArrayRow row) { rows.add(row); }

    private void add(int kind, SolverVariable a, SolverVariable b, int margin, int strength) {
        ArrayRow row = l();
        row.kind = kind;
        row.strength = strength;
        row.b = margin;
        row.d.d(a, 1f);
        row.d.d(b, -1f);
        c(row);
    }

    public void e(SolverVariable a, SolverVariable b, int margin, int strength) { add(0, a, b, margin, strength); }

    public void f(SolverVariable a, SolverVariable b, int margin, int strength) { add(1, a, b, margin, strength); }

    public void g(SolverVariable a, SolverVariable b, int margin, int strength) { add(-1, a, b, margin, strength); }

    public void b(SolverVariable begin, SolverVariable beginTarget, int beginMargin, float bias, SolverVariable endTarget, SolverVariable end, int endMargin, int strength) {
        ArrayRow row = l();
        row.strength = strength;
        row.d.d(begin, 1f - bias);
        row.d.d(beginTarget, bias - 1f);
        row.d.d(endTarget, -bias);
        row.d.d(end, bias);
        row.b = (1f - bias) * beginMargin - bias * endMargin;
        c(row);
    }
}
