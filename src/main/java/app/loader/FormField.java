package app.loader;

import java.io.Serializable;

/**
 * One field of a form page: FormField2 keeps them by id, ValidatingClickListener checks them,
 * FormViewFactory fills them and the core copies getValue into the page data on submit;
 * getSerializableValue is the typed value the mandatory check looks at (null or "" when empty).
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
