/*
 * Turns an array of RemoteInputSpec objects into android.app.RemoteInput objects of the same
 * length and order, copying the key, label, choices, free-form flag and extras through
 * RemoteInput.Builder.
 */
package app.loader;

import android.app.RemoteInput;

class RemoteInputConverter {

    static RemoteInput[] toRemoteInputs(RemoteInputCompat.RemoteInputSpec[] specs) {
        // A null array yields null, not an empty array.
        if (specs == null) {
            return null;
        }
        RemoteInput[] remoteInputs = new RemoteInput[specs.length];
        for (int i = 0; i < specs.length; i++) {
            RemoteInputCompat.RemoteInputSpec spec = specs[i];
            remoteInputs[i] = new RemoteInput.Builder(spec.getResultKey())
                    .setLabel(spec.getLabel())
                    .setChoices(spec.getChoices())
                    .setAllowFreeFormInput(spec.isAllowFreeFormInput())
                    .addExtras(spec.getExtras())
                    .build();
        }
        return remoteInputs;
    }

}
