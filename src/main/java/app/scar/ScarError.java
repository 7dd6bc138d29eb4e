/*
 * Plain error value holding a category enum, an optional description and free-form arguments.
 * getCode returns -1 and getDomain returns null unless a subclass overrides them, as GmaError does
 * for the domain.
 */
package app.scar;

public class ScarError implements ErrorInfo {
    private Enum _errorCategory;
    public String _description;
    public Object[] _errorArguments;

    public ScarError(Enum<?> errorCategory, String description, Object... errorArguments) {
        _errorCategory = errorCategory;
        _description = description;
        _errorArguments = errorArguments;
    }

    public String getDescription() {
        return _description;
    }

    public Object[] getErrorArguments() {
        return _errorArguments;
    }

    public Enum<?> getErrorCategory() {
        return _errorCategory;
    }

    public int getCode() {
        return -1;
    }

    public String getDomain() {
        return null;
    }
}
