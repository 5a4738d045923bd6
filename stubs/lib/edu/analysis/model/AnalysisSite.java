/* Stand-in for the big-data analysis SDK (lib.edu.analysis): the sites it reports for. */
package lib.edu.analysis.model;

public enum AnalysisSite {
    CHINAACC, CHINALAWEDU, CHINATAT, CNEDU, FOR68, G12E, JIANSHE99, MED66, ZIKAO, ITAT
}
