// Stand-in for ConstraintLayout's obfuscated ConstraintWidgetContainer: its horizontal and vertical chains.
package constraints;

public class ConstraintWidgetContainer extends ConstraintWidget {
    public int B0;
    public int C0;
    public ChainHead[] D0 = new ChainHead[4];
    public ChainHead[] E0 = new ChainHead[4];
}
