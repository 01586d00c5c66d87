package app.loader;

import java.io.Serializable;

/**
 * One field of a form page: Page keeps them by id, ValidatingClickListener checks them and
 * FormViewFactory fills them. getSerializableValue is the value submitted (null or "" when empty;
 * the core copies it into the page data), getValue the text a replacing field takes over.
 */
public interface FormField {
    String getFieldId();

    void setFieldId(String fieldId);

    String getTitle();

    void setTitle(String title);

    String getBoundProperty();

    void setBoundProperty(String boundProperty);

    boolean isMandatory();

    void setMandatory(boolean mandatory);

    String getValue();

    Serializable getSerializableValue() throws Throwable;

    void setValue(String value) throws Throwable;

    boolean isValid();

    void clear();
}
