// Stand-in for ConstraintLayout's obfuscated solver variable (its real fields are package-private).
package solver;

public class SolverVariable {
}
