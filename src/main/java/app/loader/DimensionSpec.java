/*
 * Declares a bounded, stepped range as minimum, maximum and step values.
 */
package app.loader;

public interface DimensionSpec {
    int getMinimum();

    int getMaximum();

    int getStep();
}
