/*
 * Declares one Migration object per schema step, from version 1 up to 34, with each step appearing
 * exactly once by its start and end versions. The third argument is a step index that picks the
 * SQL inside the migration class, not a version. SchemaMigration and TaskSchemaMigration number
 * their indices separately, so index 0 means different SQL in each.
 */
package app.settings2;

/** Schema migrations. Each field below is one step from a start version to the next; the steps compose,
 *  so a database several versions behind walks the full chain.
*/
public abstract class Migrations {
    public static final SchemaMigration MIGRATION_10_11 = new SchemaMigration(10, 11, 0);
    /**
     * Versions 7 to 10 use the tasks-table migration class. Index 2 has no case there, so it runs
     * that class's default branch, which adds annualRate and lastInterestAt.
     */
    public static final TaskSchemaMigration MIGRATION_9_10 = new TaskSchemaMigration(9, 10, 2);
    public static final TaskSchemaMigration MIGRATION_8_9 = new TaskSchemaMigration(8, 9, 1);
    public static final TaskSchemaMigration MIGRATION_7_8 = new TaskSchemaMigration(7, 8, 0);

    /**
     * Declaration order follows neither version order nor index order. Room selects migrations by
     * their start and end versions, so where a field sits in this list has no effect.
     */
    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2 ,10);
    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3 ,21);
    public static final SchemaMigration MIGRATION_3_4 = new SchemaMigration(3, 4 ,26);
    public static final SchemaMigration MIGRATION_4_5 = new SchemaMigration(4, 5 ,27);
    public static final SchemaMigration MIGRATION_5_6 = new SchemaMigration(5, 6 ,28);
    /**
     * Index 29 has no matching case in SchemaMigration, so this step runs its default branch.
     */
    public static final SchemaMigration MIGRATION_6_7 = new SchemaMigration(6, 7, 29);


    public static final SchemaMigration MIGRATION_11_12 = new SchemaMigration(11, 12, 1);
    public static final SchemaMigration MIGRATION_12_13 = new SchemaMigration(12, 13, 2);
    public static final SchemaMigration MIGRATION_13_14 = new SchemaMigration(13, 14, 3);



    public static final SchemaMigration MIGRATION_14_15 = new SchemaMigration(14, 15, 4);
    public static final SchemaMigration MIGRATION_15_16 = new SchemaMigration(15, 16, 5);
    public static final SchemaMigration MIGRATION_16_17 = new SchemaMigration(16, 17, 6);
    public static final SchemaMigration MIGRATION_17_18 = new SchemaMigration(17, 18, 7);
    public static final SchemaMigration MIGRATION_18_19 = new SchemaMigration(18, 19, 8);
    public static final SchemaMigration MIGRATION_19_20 = new SchemaMigration(19, 20, 9);
    public static final SchemaMigration MIGRATION_20_21 = new SchemaMigration(20, 21, 11);
    public static final SchemaMigration MIGRATION_21_22 = new SchemaMigration(21, 22, 12);
    public static final SchemaMigration MIGRATION_22_23 = new SchemaMigration(22, 23, 13);
    public static final SchemaMigration MIGRATION_23_24 = new SchemaMigration(23, 24, 14);
    public static final SchemaMigration MIGRATION_24_25 = new SchemaMigration(24, 25, 15);
    public static final SchemaMigration MIGRATION_25_26 = new SchemaMigration(25, 26, 16);
    public static final SchemaMigration MIGRATION_26_27 = new SchemaMigration(26, 27, 17);
    public static final SchemaMigration MIGRATION_27_28 = new SchemaMigration(27, 28, 18);
    public static final SchemaMigration MIGRATION_28_29 = new SchemaMigration(28, 29, 19);
    public static final SchemaMigration MIGRATION_29_30 = new SchemaMigration(29, 30, 20);

    public static final SchemaMigration MIGRATION_30_31 = new SchemaMigration(30, 31, 22);
    public static final SchemaMigration MIGRATION_31_32 = new SchemaMigration(31, 32, 23);
    public static final SchemaMigration MIGRATION_32_33 = new SchemaMigration(32, 33, 24);
    public static final SchemaMigration MIGRATION_33_34 = new SchemaMigration(33, 34, 25);


}
