package mail;

import javax.mail.Provider;

import com.sun.mail.pop3.POP3SSLStore;

public final class Pop3sProvider extends Provider {

    /**
     * Registers POP3SSLStore, the SSL form of Pop3Provider's store, under the "pop3s" protocol name.
     */
    public Pop3sProvider() {
        super(Type.STORE, "pop3s", POP3SSLStore.class.getName(), "Oracle", null);
    }

}
