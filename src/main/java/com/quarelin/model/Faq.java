/*
 * Pairs an FAQ title with its description. Equality and hash use both strings, where null equals
 * null and hashes to 0.
 */
package com.quarelin.model;

import android.text.TextUtils;

public final class Faq {
    public final String title;
    public final String description;

    public Faq(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public String toString() {
        return "FAQ(title=" + this.title + ", description=" + this.description + ")";
    }

    @Override
    public int hashCode() {
        String titleValue = this.title;
        // Example: a null title and description "a" give 0 * 31 + 97 = 97.
        int result = (titleValue != null ? titleValue.hashCode() : 0) * 31;
        String descriptionValue = this.description;
        return result + (descriptionValue != null ? descriptionValue.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        boolean equal;
        // The labelled block sets equal to true only for a Faq with a matching title and
        // description; a null or foreign other leaves it false, and the method returns false.
        if(this != other) {
            label36: {
                if(other instanceof Faq) {
                    Faq faq = (Faq)other;
                    if(TextUtils.equals(this.title, faq.title) && TextUtils.equals(this.description, faq.description)) {
                        equal = true;
                        break label36;
                    }
                }

                equal = false;
            }

            if(!equal) {
                return false;
            }
        }

        return true;
    }
}
