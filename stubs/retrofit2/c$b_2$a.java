// Stand-in for an obfuscated Retrofit class: the executor callback's wrapper, with its call this$0.
package retrofit2;

public final class c$b_2$a {
    public final Call<Object> this$0;

    public c$b_2$a(Call<Object> call) {
        this$0 = call;
    }
}
