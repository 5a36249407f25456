// Stand-in for the Play ads SDK's obfuscated experiment ids (not served): each read from FlagRegistry.
package app.support;

public final class ExperimentFlags {
    public static final String firstExperimentId = FlagRegistry.getString("gad:experiment_id:1", "");
    public static final String secondExperimentId = FlagRegistry.getString("gad:experiment_id:2", "");
    public static final String thirdExperimentId = FlagRegistry.getString("gad:experiment_id:3", "");
    public static final String fourthExperimentId = FlagRegistry.getString("gad:experiment_id:4", "");
    public static final String fifthExperimentId = FlagRegistry.getString("gad:experiment_id:5", "");
    public static final String sixthExperimentId = FlagRegistry.getString("gad:experiment_id:6", "");
    public static final String seventhExperimentId = FlagRegistry.getString("gad:experiment_id:7", "");
    public static final String eighthExperimentId = FlagRegistry.getString("gad:experiment_id:8", "");
    public static final String ninthExperimentId = FlagRegistry.getString("gad:experiment_id:9", "");
    public static final String tenthExperimentId = FlagRegistry.getString("gad:experiment_id:10", "");
    public static final String eleventhExperimentId = FlagRegistry.getString("gad:experiment_id:11", "");
    public static final String twelfthExperimentId = FlagRegistry.getString("gad:experiment_id:12", "");
    public static final String thirteenthExperimentId = FlagRegistry.getString("gad:experiment_id:13", "");
    public static final String fourteenthExperimentId = FlagRegistry.getString("gad:experiment_id:14", "");
    public static final String fifteenthExperimentId = FlagRegistry.getString("gad:experiment_id:15", "");
    public static final String sixteenthExperimentId = FlagRegistry.getString("gad:experiment_id:16", "");
    public static final String seventeenthExperimentId = FlagRegistry.getString("gad:experiment_id:17", "");
    public static final String eighteenthExperimentId = FlagRegistry.getString("gad:experiment_id:18", "");
    public static final String nineteenthExperimentId = FlagRegistry.getString("gad:experiment_id:19", "");
    public static final String twentiethExperimentId = FlagRegistry.getString("gad:experiment_id:20", "");
    public static final String twentyFirstExperimentId = FlagRegistry.getString("gad:experiment_id:21", "");
}
