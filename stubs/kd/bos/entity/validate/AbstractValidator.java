// Stand-in for the host platform's AbstractValidator; the host reads back "level: message" lines.
package kd.bos.entity.validate;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.ExtendedDataEntity;

public abstract class AbstractValidator {
    protected ExtendedDataEntity[] dataEntities;
    private String entityKey;
    public final List<String> messages = new ArrayList<>();

    public abstract void validate();

    public void initialize(String entityKey, ExtendedDataEntity... dataEntities) {
        this.entityKey = entityKey;
        this.dataEntities = dataEntities;
    }

    public String getEntityKey() { return entityKey; }

    public ExtendedDataEntity[] getDataEntities() { return dataEntities; }

    public void addErrorMessage(ExtendedDataEntity entity, String message) { addMessage(entity, message, ErrorLevel.Error); }

    /**
     * Ignores entity here; the platform's validator files each message against that bill in its
     * validation result.
     */
    public void addMessage(ExtendedDataEntity entity, String message, ErrorLevel level) { messages.add(level + ": " + message); }
}
