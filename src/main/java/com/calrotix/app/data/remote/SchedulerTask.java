package com.calrotix.app.data.remote;

import L5.a_2;

public final class SchedulerTask
   implements a_2 {
   /**
    * Only 0 and 1 have their own cases. Any other index builds the periodic request.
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
            case 0: return SyncScheduler.createWorkManager(this.scheduler);
            case 1: return SyncScheduler.createConstraints(this.scheduler);
            default:
               return SyncScheduler.createPeriodicRequest(this.scheduler);
         }
      }
}
