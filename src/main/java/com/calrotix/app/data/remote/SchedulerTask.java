package com.calrotix.app.data.remote;

import kotlin.jvm.functions.Function0;

public final class SchedulerTask
   implements Function0 {
   /**
    * Only 0 and 1 have their own cases. Any other index opens the settings preferences.
    */
   public final int index;
   public final SyncScheduler scheduler;

   public SchedulerTask(SyncScheduler scheduler, int index) {
      this.index = index;
      this.scheduler = scheduler;
   }

   // One class serves several no-argument lambdas of the scheduler, picked by index
   @Override
   public final Object invoke() {
         switch (index) {
            case 0: return this.scheduler.createSyncEnabledFlow();
            case 1: return this.scheduler.openStatePrefs();
            default:
               return this.scheduler.openSettingsPrefs();
         }
      }
}
