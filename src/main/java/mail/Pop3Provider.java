package mail;

import javax.mail.Provider;

import pop3.Pop3Store;

public final class Pop3Provider extends Provider {

    /**
     * Registers Pop3Store as the store for the "pop3" protocol name.
     */
    public Pop3Provider() {
        super(Type.STORE, "pop3", Pop3Store.class.getName(), "Oracle", null);
    }

}
