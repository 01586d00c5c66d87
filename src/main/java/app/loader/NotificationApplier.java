package app.loader;

interface NotificationApplier {
   /**
    * Single-method callback that receives one PreferenceEvent per call.
    */
   void onResult(NotificationStyleHolder.PreferenceEvent event);
}
