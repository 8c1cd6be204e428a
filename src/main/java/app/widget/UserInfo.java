/*
 * Holds a visitor's contact details as an immutable value made by the nested builder, whose
 * setters return the builder so calls chain before build().
 */
package app.widget;

public class UserInfo {
    private final String email;
    private final String identifier;
    private final String name;
    private final String phone;

    public String getEmail() {
        return this.email;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    @Override
    public String toString() {
        // Fields print in the order name, email, phone, identifier; any unset field prints as
        // null.
        return "HFCUserInfo: " + getName() + ", " + getEmail() + ", " + getPhone() + ", " + getIdentifier();
    }

    /**
     * Copies the builder's current values, so later builder changes do not affect instances
     * already built.
     */
    private UserInfo(UserInfoBuilder builder) {
        this.email = builder.email;
        this.name = builder.name;
        this.phone = builder.phone;
        this.identifier = builder.identifier;
    }

    public static class UserInfoBuilder {
        private String email;
        private String identifier;
        private String name;
        private String phone;

        public UserInfo build() {
            return new UserInfo(this);
        }

        public UserInfoBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public UserInfoBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public UserInfoBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }
    }
}
