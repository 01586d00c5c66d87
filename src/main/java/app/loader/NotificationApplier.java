package app.loader;

interface NotificationApplier {
   /**
    * Adds the action to the notification being built.
    */
   void addAction(NotificationStyleHolder.NotificationAction action);
}
