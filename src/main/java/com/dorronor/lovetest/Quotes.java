/*
 * Keeps fixed content for the app: twelve mipmap image ids and three lists of quote texts, on
 * friendship, love and hate. Every field is static and set once when the class initializes, and no
 * code here changes the arrays afterwards. Callers reach the arrays only through the single
 * Companion instance. Its four getters hand back the arrays themselves rather than copies, so an
 * element written by one caller is seen by every later caller. The lists differ in length, 51
 * friend quotes against 50 love and 50 hate quotes, so each index must be bounded by the array it
 * is used on.
 */
package com.dorronor.lovetest;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance carries no
 * state, since every field is static.
 */
public final class Quotes {
    
    /**
     * Holds all data of the Quotes
     * */
    
    private static final int[] resourceIds = new int[]{R.mipmap.capricorn, R.mipmap.aquarius, R.mipmap.pisces, R.mipmap.aries, R.mipmap.taurus, R.mipmap.gemini, R.mipmap.cancer, R.mipmap.leo, R.mipmap.virgo, R.mipmap.libra, R.mipmap.scorpio, R.mipmap.sagittarius};
    private static final String[] friendQuotes = new String[] {
        "Nothing makes the earth seem so spacious as to have friends at a distance; they make the latitudes and longitudes.",
        "I would rather walk with a friend in the dark, than alone in the light.",
        "A real friend is one who walks in when the rest of the world walks out.",
        "Find a group of people who challenge and inspire you; spend a lot of time with them, and it will change your life.",
        "True friendship comes when the silence between two people is comfortable.",
        "A real friend is one who walks in when the rest of the world walks out.",
        "True friendship comes when the silence between two people is comfortable.",
        "Sweet is the memory of distant friends! Like the mellow rays of the departing sun, it falls tenderly, yet sadly, on the heart.",
        "Anybody can sympathise with the sufferings of a friend, but it requires a very fine nature to sympathise with a friend's success.",
        "Don't walk behind me; I may not lead. Don't walk in front of me; I may not follow. Just walk beside me and be my friend.",
        "In the end, we will remember not the words of our enemies, but the silence of our friends.",
        "Wishing to be friends is quick work, but friendship is a slow ripening fruit.",
        "A single rose can be my garden\u2026 a single friend, my world.",
        "There's not a word yet for old friends who've just met.",
        "There is nothing I wouldn't do for those who are really my friends. I have no notion of loving people by halves; it is not my nature.",
        "Don't make friends who are comfortable to be with. Make friends who will force you to lever yourself up.",
        "A single rose can be my garden\u2026 a single friend, my world.",
        "A true friend never gets in your way unless you happen to be going down.",
        "What you do not want done to yourself, do not do to others.",
        "A loyal friend laughs at your jokes when they're not so good, and sympathizes with your problems when they're not so bad.",
        "A true friend never gets in your way unless you happen to be going down.",
        "Tis the privilege of friendship to talk nonsense, and to have her nonsense respected.",
        "You can always tell a real friend: when you've made a fool of yourself he doesn't feel you've done a permanent job.",
        "No person is your friend who demands your silence, or denies your right to grow.",
        "Friendship is the only cement that will ever hold the world together.",
        "Friends are those rare people who ask how we are and then wait to hear the answer.",
        "The most beautiful discovery true friends make is that they can grow separately without growing apart.",
        "A good friend can tell you what is the matter with you in a minute. He may not seem such a good friend after telling.",
        "A good word is an easy obligation; but not to speak ill requires only our silence; which costs us nothing.",
        "A true friend is someone who thinks that you are a good egg even though he knows that you are slightly cracked.",
        "Friendship is like a glass ornament, once it is broken it can rarely be put back together exactly the same way.",
        "A friend knows the song in my heart and sings it to me when my memory fails.",
        "The best time to make friends is before you need them.",
        "In the sweetness of friendship let there be laughter, for in the dew of little things the heart finds its morning and is refreshed.",
        "The language of friendship is not words but meanings.",
        "Friendship consists in forgetting what one gives and remembering what one receives.",
        "A friend is someone who knows all about you and still loves you.",
        "An insincere and evil friend is more to be feared than a wild beast; a wild beast may wound your body, but an evil friend will wound your mind.",
        "Be slow to fall into friendship; but when thou art in, continue firm & constant.'",
        "Tis the privilege of friendship to talk nonsense, and to have her nonsense respected.",
        "I value the friend who for me finds time on his calendar, but I cherish the friend who for me does not consult his calendar.",
        "No person is your friend who demands your silence, or denies your right to grow.",
        "Every friendship travels at sometime through the black valley of despair. This tests every aspect of your affection. You lose the attraction and the magic.",
        "Friendship improves happiness, and abates misery, by doubling our joys, and dividing our grief.",
        "They make me stronger; they make me braver.",
        "Friends are the siblings God never gave us.",
        "Remember that the most valuable antiques are dear old friends.",
        "Friendship is the only cement that will ever hold the world together.",
        "A friend is a gift you give yourself.",
        "True friendship is like sound health; the value of it is seldom known until it is lost.",
        "Friendship is the purest love."
    };
    /**
     * Fifty entries, indices 0 to 49; for example, index 9 holds "Love is a friendship set to
     * music." A random pick must use this array's own length: nextInt(50) stays in range, but
     * nextInt(51), taken from the friend list's size, returns 50 about once in 51 calls and then
     * throws. Text is stored verbatim, including any leading or trailing spaces and lowercase
     * first letters, so display code sees exactly these characters.
     */
    private static final String[] loveQuotes = new String[] {
        "i am happiest when I'm right next to you.",
        "To the world you may be one person, but to one person you are the world. ",
        "Love takes off masks that we fear we cannot live without and know we cannot live within.",
        "Love yourself first and everything else falls into line. You really have to love yourself to get anything done in this world.",
        "I love you and that's the beginning and end of everything.",
        "You are the source of my joy, the center of my world and the whole of my heart",
        "The most important thing in life is to learn how to give out love, and to let it come in",
        "My six word love story: I can't imagine life without you.",
        "You are the last thought in my mind before I drift off to sleep and the first thought when I wake up each morning.",
        "Love is a friendship set to music.",
        "I love you not only for what you are, but for what I am when I am with you.",
        "i love you my heart ",
        "Everywhere I look I am reminded of your love. You are my world.",
        "We are shaped and fashioned by what we love",
        "You are every reason, every hope and every dream I've ever had.",
        "Don't brood. Get on with living and loving. You don't have forever.",
        "When we are in love we seem to ourselves quite different from what we were before.",
        "I love you for all that you are, all that you have been and all that you will be.",
        "If I know what love is, it is because of you.",
        "The way to love anything is to realize that it may be lost.",
        "You are my paradise and I would happily get stranded on you for a lifetime.",
        "I've fallen in love many times\u2026always with you.",
        "Love is of all passions the strongest, for it attacks simultaneously the head, the heart, and the senses.",
        "My heart is perfect because you are in it.",
        "Love will find a way through paths where wolves fear to prey.",
        "I can't stop thinking about you, today\u2026 tomorrow\u2026 always.",
        "You know its love when all you want is that person to be happy, even if you're not part of their happiness.",
        "In this crazy world, full of change and chaos, there is one thing of which I am certain, one thing which does not change: my love for you.",
        "Thank you for always being my rainbow after the storm.",
        "At the touch of love everyone becomes a poet.",
        "If I did anything right in my life it was when I gave my heart to you.",
        "I am so totally, completely, overwhelmingly, eye-poppingly, life-changingly, spectacularly, passionately, deliciously in love with you.",
        "The best and most beautiful things in this world cannot be seen or even heard, but must be felt with the heart.",
        "If I know what love is, it is because of you.",
        "Keep love in your heart. A life without it is like a sunless garden when the flowers are dead.\u2014",
        "Love is a friendship set to music.",
        "Life without love is like a tree without blossoms or fruit.",
        "I'll never ask you to change for me because you are perfect just the way you are.",
        "The only thing we never get enough of is love; and the only thing we never give enough of is love.",
        "Love in its essence is spiritual fire.",
        "And then my soul saw you and it kind of went, Oh, there you are. I've been looking all over for you.",
        "Lots of people want to ride with you in the limo, but what you want is someone who will take the bus with you when the limo breaks down.",
        "I am very indecisive and always have trouble picking my favorite anything. But, without a doubt, you are my favorite everything.",
        "`You know you're in love when you don't want to fall asleep because reality is finally better than your dreams. ",
        "If I had a flower for every time I thought of you, I could walk in my garden forever.",
        "To be your friend was all I ever wanted; to be your lover was all I ever dreamed.",
        "A flower cannot blossom without sunshine, and man cannot live without love.",
        "I could never say how much I like you, and just how special you are to me. But I can say that my world is all smiles whenever I am with you. I love you a lot.",
        "I never could have accomplished what I have today without the love I feel from you!",
        "I love you without knowing how, or when, or from where. I love you simply, without problems or pride."
    };
    private static final String[] hateQuotes = new String[] {
        "I have decided to stick to love...Hate is too great a burden to bear.",
        "In time we hate that which we often fear.",
        "Animals don't hate, and we're supposed to be better than them.",
        "From the deepest desires often come the deadliest hate.",
        "Hating people is like burning down your own house to get rid of a rat.",
        "Hate must make a man productive. Otherwise one might as well love.",
        "All men kill the thing they hate, too, unless, of course, it kills them first.",
        "Hatred is one long wait.",
        "The price of hating other human beings is loving oneself less.",
        "I have decided to stick with love. Hate is too great a burden to bear.",
        "Hate is like water in a dry gulch. The longer it runs, the deeper it digs.",
        "We hate some persons because we do not know them; and will not know them because we hate them.",
        "Hatred bounces.",
        "If you hate a person, you hate something in him that is part of yourself. What isn't part of ourselves doesn't disturb us.",
        "You lose a lot of time, hating people.",
        "Hate brings to men wars and fear!",
        "Hate less, live longer.",
        "I imagine one of the reasons people cling to their hates so stubbornly is because they sense, once hate is gone, they will be forced to deal with pain.",
        "I think that hate is a thing, a feeling, that can only exist where there is no understanding.",
        "To die hating them, that was freedom.",
        "When we don't know who to hate, we hate ourselves.",
        "hate people who break their promises, but sometimes I hate myself more for once believed in their sweet words and lies.",
        "Now hatred is by far the longest pleasure; Men love in haste, but they detest at leisure.",
        "Hate is like a swordfish, working through water invisibly and then you see it coming with blood along its blade, but transparency disarms it.",
        "Hatred makes us all ugly.",
        "Life appears to me too short to be spent in nursing animosity or registering wrongs.",
        "Hatred is a cold fire, and it gives no warmth.",
        "Hate misleads, fear distorts and love blinds.",
        "Hatred unlocks no doors in heaven.",
        "Darkness cannot drive out darkness; only light can do that. Hate cannot drive out hate; only love can do that.",
        "Trust gets you killed, love gets you hurt and being real gets you hated. All worth it.",
        "Why should I love myself? No one else does!",
        "Throughout life people will make you mad, disrespect you and treat you bad. Let God deal with the things they do, cause hate in your heart will consume you too.",
        "Throughout life people will make you mad, disrespect you and treat you bad. Let God deal with the things they do, cause hate in your heart will consume you too.",
        "I shall allow no man to belittle my soul by making me hate him.",
        "This world of ours... must avoid becoming a community of dreadful fear and hate, and be, instead, a proud confederation of mutual trust and respect.",
        "Serious and intense people, they drain you. But someone who's an idiot, like myself, they're fun. You either hate me or you love me.",
        "I feel like we'll forever live in a country that's divided... Divided by race... Divided by love and hate",
        "No one cares. They\u2019re just pretending!",
        "I loved her. I still love her, though I curse her in my sleep, so nearly one are love and hate, the two most powerful and devasting emotions that control man, nations, life.",
        "Hating the Yankees is as American as pizza pie, unwed mothers, and cheating on your income tax.",
        "Chances are that when someone is hating on you, its not about you at all. Its about them. Its their fear, their jealously, their boredom, and their insecurity.",
        "Don't steal, don't lie, don't cheat, don't sell drugs. The government hates compet",
        "Jealous haters make us smile, they spend their life cloning our style. Nothing better to do with their time, they'll even try to copy our rhyme. Ain't none like us, as you can see, we the best, so let it be",
        "Beware of enemies who come disguised as hates, if a person hates you they won't want to see you succeeding at anything and they will try to discourage you whenever they get the chance.",
        "Words go from babe to bitch, I love you to I hate you, I need you to forget you, you're my everything to you're nothing",
        "No matter how many times I say I hate you, just remember you're really the only thing that is holding me together.",
        "I honestly hate you. You didn't do anything wrong, it's just it hurts. It hurts to love you. So I've decided I hate you.",
        "If you give up on me, I\u2019m going to give up on me too.",
        "The only thing worse than a boy who hates you: a boy that loves you."
    };
    
    /**
     * The one Companion object in use. It is assigned during the static initialization of Quotes,
     * after the three arrays that precede it in the source. Reading this field first initializes
     * Quotes, so by the time any getter runs, every array is already set and none returns null.
     */
    public static final Companion Companion = new Companion();
    
    /**
     * Groups the accessors so callers write, for example, Quotes.Companion.getLoveQuotes(); it
     * holds no state of its own and reads the outer class's static arrays directly.
     */
    public static final class Companion {
        /**
         * Private, so no code outside Quotes can create another instance; the static field above
         * is the one callers use.
         */
        private Companion() {}
        /**
         * Returns the twelve image ids in the order capricorn, aquarius, pisces, aries, taurus,
         * gemini, cancer, leo, virgo, libra, scorpio, sagittarius. So index 0 is capricorn, 7 is
         * leo and 11 is sagittarius. Valid indices are 0 to 11, which is unrelated to the quote
         * lists' lengths, so an index drawn from a quote list must be bounded again before use
         * here.
         */
        public final int[] getResourceIds() {
            // The same array object comes back on each call; sorting or overwriting it changes the
            // order every later caller sees.
            return resourceIds;
        }
        /**
         * Returns the 50-entry love list; bound a random pick by this array's length, as in
         * nextInt(getLoveQuotes().length).
         */
        public final String[] getLoveQuotes() {
            // No copy is made, so a write such as getLoveQuotes()[0] = text persists, for every
            // caller, as long as the class stays loaded.
            return loveQuotes;
        }
        /**
         * Returns the 51-entry friend list, the only list in which index 50 is valid.
         */
        public final String[] getFriendQuotes() {
            // Hands back the shared static array itself, exactly as the other getters do.
            return friendQuotes;
        }
        /**
         * Returns the 50-entry hate list; for example, getHateQuotes()[12] is "Hatred bounces."
         */
        public final String[] getHateQuotes() {
            // Like the other getters, this returns the live array, not a copy.
            return hateQuotes;
        }
    }
}
