/*
 * Immutable value describing how one manufacturer handles autostart. It holds an identity, display
 * texts, guide steps, preview rows and whether manual confirmation is required.
 * AutostartComposable reads manufacturerName and confirmationIntro from it to build its messages.
 * equals, hashCode and toString each cover all ten fields.
 */
package app.autostart;

import app.camera.BuilderUtilsKt;

import java.util.List;

import k3.StringUtils;

import s9.HashHelper;

public final class ManufacturerAutostartPolicy {
    public final String id;
    public final String title;
    public final String manufacturerName;
    public final boolean requiresManualConfirmation;
    public final String description;
    public final String guideTitle;
    public final List guideSteps;
    public final List previewRows;
    public final String buttonText;
    public final String confirmationIntro;

    /**
     * No null checks are made. equals calls equals on each of this object's reference fields, and
     * hashCode calls id.hashCode() and confirmationIntro.hashCode(), so a null there throws
     * NullPointerException.
     */
    public ManufacturerAutostartPolicy(String id, String title, String manufacturerName, boolean requiresManualConfirmation, String description, String guideTitle, List guideSteps, List previewRows, String buttonText, String confirmationIntro) {
        this.id = id;
        this.title = title;
        this.manufacturerName = manufacturerName;
        this.requiresManualConfirmation = requiresManualConfirmation;
        this.description = description;
        this.guideTitle = guideTitle;
        this.guideSteps = guideSteps;
        this.previewRows = previewRows;
        this.buttonText = buttonText;
        this.confirmationIntro = confirmationIntro;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManufacturerAutostartPolicy)) {
            return false;
        }
        ManufacturerAutostartPolicy manufacturerAutostartPolicy = (ManufacturerAutostartPolicy) obj;
        // Fields are compared in declaration order, and the chain stops at the first mismatch. The
        // boolean uses ==, and the lists use List.equals, so the same steps in a different order
        // make two policies unequal.
        return this.id.equals(manufacturerAutostartPolicy.id) && this.title.equals(manufacturerAutostartPolicy.title) && this.manufacturerName.equals(manufacturerAutostartPolicy.manufacturerName) && this.requiresManualConfirmation == manufacturerAutostartPolicy.requiresManualConfirmation && this.description.equals(manufacturerAutostartPolicy.description) && this.guideTitle.equals(manufacturerAutostartPolicy.guideTitle) && this.guideSteps.equals(manufacturerAutostartPolicy.guideSteps) && this.previewRows.equals(manufacturerAutostartPolicy.previewRows) && this.buttonText.equals(manufacturerAutostartPolicy.buttonText) && this.confirmationIntro.equals(manufacturerAutostartPolicy.confirmationIntro);
    }

    @Override
    public final int hashCode() {
        // Starts from id.hashCode() * 31, folds in each later field with multiplier 31 in
        // declaration order, and adds confirmationIntro.hashCode() last. When fields change, keep
        // this list in step with equals.
        return this.confirmationIntro.hashCode() + HashHelper.hashWithString(HashHelper.hashWithList(HashHelper.hashWithList(HashHelper.hashWithString(HashHelper.hashWithString(StringUtils.hashWithBoolean(HashHelper.hashWithString(HashHelper.hashWithString(this.id.hashCode() * 31, 31, this.title), 31, this.manufacturerName), 31, this.requiresManualConfirmation), 31, this.description), 31, this.guideTitle), 31, this.guideSteps), 31, this.previewRows), 31, this.buttonText);
    }

    @Override
    public final String toString() {
        // Produces ManufacturerAutostartPolicy(id=..., title=..., ..., confirmationIntro=...),
        // with the lists printed through their own toString.
        StringBuilder builder = BuilderUtilsKt.newBuilder("ManufacturerAutostartPolicy(id=", this.id, ", title=", this.title, ", manufacturerName=");
        builder.append(this.manufacturerName);
        builder.append(", requiresManualConfirmation=");
        builder.append(this.requiresManualConfirmation);
        builder.append(", description=");
        HashHelper.appendAll(builder, this.description, ", guideTitle=", this.guideTitle, ", guideSteps=");
        builder.append(this.guideSteps);
        builder.append(", previewRows=");
        builder.append(this.previewRows);
        builder.append(", buttonText=");
        builder.append(this.buttonText);
        builder.append(", confirmationIntro=");
        builder.append(this.confirmationIntro);
        builder.append(")");
        return builder.toString();
    }
}
