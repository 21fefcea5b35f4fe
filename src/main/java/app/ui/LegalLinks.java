/*
 * Legal settings that defer to an optional parent. Each URL comes from the parent unless it is
 * empty, in which case a built-in default is used. Without a parent, links are enabled and consent
 * is not required.
 */
package app.ui;

public class LegalLinks{
    private LegalLinks parent;

    public LegalLinks(LegalLinks parent){ this.parent = parent; }
    public LegalLinks(){}

    public String getLicenseUrl(){
        return (parent != null && !parent.getLicenseUrl().isEmpty() ? parent.getLicenseUrl() : "https://legal.example/license-agreement");
    }

    public boolean isEnabled(){ return parent != null ? parent.isEnabled() : true; }

    public String getPrivacyUrl(){
        return (parent != null && !parent.getPrivacyUrl().isEmpty() ? parent.getPrivacyUrl() : "https://legal.example/privacy-policy");
    }

    public boolean isConsentRequired() {
        return (parent != null ? parent.isConsentRequired() : false);
    }
}
