package app.loader;

import android.app.RemoteInput;

class RemoteInputConverter {

    /**
     * Builds one platform RemoteInput per spec, copying key, label, choices, free-form flag and
     * extras. A null array gives null and an empty one gives an empty array.
     */
    static RemoteInput[] toRemoteInputs(RemoteInputCompat.RemoteInputSpec[] remoteInputCompats) {
        if (remoteInputCompats == null) {
            return null;
        }
        RemoteInput[] remoteInputs = new RemoteInput[remoteInputCompats.length];
        for (int i = 0; i < remoteInputCompats.length; i++) {
            RemoteInputCompat.RemoteInputSpec remoteInputCompat = remoteInputCompats[i];
            remoteInputs[i] = new RemoteInput.Builder(remoteInputCompat.getResultKey())
                    .setLabel(remoteInputCompat.getLabel())
                    .setChoices(remoteInputCompat.getChoices())
                    .setAllowFreeFormInput(remoteInputCompat.isAllowFreeFormInput())
                    .addExtras(remoteInputCompat.getExtras())
                    .build();
        }
        return remoteInputs;
    }

}
